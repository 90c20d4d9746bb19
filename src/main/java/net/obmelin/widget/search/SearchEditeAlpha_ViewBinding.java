/*
 * Binds the six child views of a SearchEditeAlpha by id into its package-private fields and clears
 * them again. The constructor looks each id up under the source view and casts it, failing at once
 * if one is missing or of the wrong type. unbind nulls every field and may be called only once per
 * binding.
 */
package net.obmelin.widget.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;

public class SearchEditeAlpha_ViewBinding implements Unbinder {
    private SearchEditeAlpha target;

    @UiThread
    public SearchEditeAlpha_ViewBinding(SearchEditeAlpha target) {
        // Uses the target itself as the lookup root, which fits a view whose layout was inflated
        // into itself.
        this(target, target);
    }

    @UiThread
    public SearchEditeAlpha_ViewBinding(SearchEditeAlpha target, View source) {
        this.target = target;

        target.iconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'iconSearch'", ImageView.class);
        target.iconDel = Utils.findRequiredViewAsType(source, R.id.icon_del, "field 'iconDel'", ImageView.class);
        target.layoutCardView = Utils.findRequiredViewAsType(source, R.id.layout_card_view, "field 'layoutCardView'", CardView.class);
        // Looked up as a plain View, so no cast is checked.
        target.autoLayout = Utils.findRequiredView(source, R.id.layout_auto_relative, "field 'autoLayout'");
        target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
        target.textInputSearch = Utils.findRequiredViewAsType(source, R.id.text_input_search, "field 'textInputSearch'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchEditeAlpha target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a second unbind reaches the check above and fails.
        this.target = null;

        target.iconSearch = null;
        target.iconDel = null;
        target.layoutCardView = null;
        target.autoLayout = null;
        target.textCancel = null;
        target.textInputSearch = null;
    }
}
