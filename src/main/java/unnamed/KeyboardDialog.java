/*
 * Shows a dialing keypad dialog with a three-column grid of twelve keys, a text view that
 * accumulates pressed keys, a hint view and a hang-up button. createView registers a module and an
 * initializer, inflates the layout and binds the views, and binding also fills the key list and
 * attaches the adapter. A key tap appends its character to the shown code and passes that
 * character to the KeyboardListener. Tapping the hint only dismisses, while hang-up dismisses and
 * then notifies the listener. The constructor supplies the listener and context, which are used
 * without null checks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import androidx.annotation.NonNull;

public class KeyboardDialog extends BaseDialog<KeyboardDialog> implements View.OnClickListener {

    public Context context;
    public KeyboardListener listener;
    public TextView hintText;
    public TextView codeText;
    public ImageView hangUpButton;
    public RecyclerView keyList;

    public List<String> keys = new ArrayList<String>();

    public interface KeyboardListener {
        void onKeyPressed(String key);

        void onHangUp();
    }

    private void bindViews(View rootView) {
        codeText = rootView.findViewById(R.id.keyboard_code);
        hintText = rootView.findViewById(R.id.keyboard_hint);
        hangUpButton = rootView.findViewById(R.id.keyboard_hang_up);
        keyList = rootView.findViewById(R.id.keyboard_rv);
        hintText.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);

        // setupKeys uses keyList, so it has to run after the findViewById calls above.
        setupKeys();
    }

    @Override
    public View createView() {
        addModule(new DialogModule());
        addInitializer(new DialogInitializer());
        View view = View.inflate(context, R.layout.dialog_keyboard, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.keyboard_hint) {
            dismiss();
        } else if (id == R.id.keyboard_hang_up) {
            // Dismisses first, so onHangUp runs once the dialog has begun closing.
            dismiss();
            listener.onHangUp();
        }
    }

    public final void setupKeys(){
        // Slices the twelve-character string one character at a time, giving "1" to "9", "*", "0"
        // and "#" in grid order. Each call appends twelve more entries, since keys is not cleared
        // first.
        for (int i = 0; i < 12; i++) {
            keys.add("123456789*0#".substring(i, i + 1));
        }
        KeyAdapter adapter = new KeyAdapter(keys);
        // With three columns, the twelve keys fall into four rows: 1 2 3, 4 5 6, 7 8 9 and * 0 #.
        keyList.setLayoutManager(new GridLayoutManager(context, 3));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 20));
        keyList.addItemDecoration(spaceItemDecoration);
        keyList.setAdapter(adapter);
    }

    /**
     * Inner class that shares the list passed in, not a copy, and reaches into the enclosing
     * dialog's context, codeText and listener.
     */
    public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {

        public List<String> keys;

        public KeyAdapter(List<String> keys) {
            this.keys = keys;
        }

        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

            viewHolder.keyLabel.setText(keys.get(position));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends to whatever codeText already shows, so pressing 1 then # displays
                    // "1#". The listener receives only the single key, not the accumulated text.
                    codeText.setText(codeText.getText().toString() + keys.get(position));
                    listener.onKeyPressed(keys.get(position));
                }
            });
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_keyboard, parent, false);
            return new KeyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        public class KeyViewHolder extends RecyclerView.ViewHolder {
            public TextView keyLabel;

            public KeyViewHolder(View itemView) {
                super(itemView);
                keyLabel = itemView.findViewById(R.id.keyboard);
            }
        }

    }

    public KeyboardDialog(Context context, KeyboardListener listener) {
        super(context, true);
        this.listener = listener;
        this.context = context;
    }
}
