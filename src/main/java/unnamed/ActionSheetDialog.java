/*
 * Builds a bottom sheet in code: a vertical white column holding a hidden title, a list of the
 * given strings and a cancel row, placed in a full-width window anchored to the screen bottom. The
 * title setters return the dialog so they can be chained before show(), and item clicks go
 * straight to the ListView's listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, one row per item and a cancel row.
 */
public class ActionSheetDialog extends Dialog {
    public final TextView titleView;
    public final ListView listView;
    public final TextView cancelView;

    public ActionSheetDialog(Context context, String[] items) {
        super(context);
        // Has to come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, 30, 0, 30);
        // cancel() dismisses the dialog and also fires any cancel listener.
        cancelView.setOnClickListener(v -> cancel());
        root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(cancelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
        // Anchored to the bottom and stretched to full width; the content's height decides how
        // tall the sheet is.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog titleHeight(int px) {
        titleView.setHeight(px);
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    /**
     * Nothing here dismisses the sheet on an item click, so the listener has to call dismiss
     * itself; the position matches the index in items.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
