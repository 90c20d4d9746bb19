/*
 * Provides a bottom-anchored dialog whose content view is wrapped in a BaseViewHolder and bound to
 * one item of type T. Every constructor leads into the View-based one, which lets a subclass style
 * the DialogUtils.Builder before the Dialog is created. Callers open it with showPopu, which
 * stores and binds the item. Views registered through setOnClickLayoutId forward their clicks,
 * with that stored item, to the OnPopupViewItemClick listener.
 */
package net.obmelin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;

public abstract class BaseDialog<T> implements View.OnClickListener {
    private Dialog dialog;

    protected BaseViewHolder holder;

    //当前数据
    private T data;

    //点击事件
    private OnPopupViewItemClick<T> click;

    public BaseDialog(Context context, @LayoutRes int layoutId) {
        // Inflating with a null root leaves the layout unattached; the theme value 0 still reaches
        // initStyle.
        this(context, LayoutInflater.from(context).inflate(layoutId, null, false), 0);
    }

    public BaseDialog(Context context, @LayoutRes int layoutId, @StyleRes int themeResId) {
        this(context, LayoutInflater.from(context).inflate(layoutId, null, false), themeResId);
    }

    public BaseDialog(Context context, View contentView) {
        this(context, contentView, 0);
    }

    public BaseDialog(Context context, View contentView, @StyleRes int themeResId) {
        DialogUtils.Builder builder = new DialogUtils.Builder(context, contentView);
        // initStyle runs inside the constructor, so an override executes before subclass fields
        // are initialised and before holder is assigned; the gravity below is set after it.
        initStyle(builder, themeResId);
        holder = new BaseViewHolder(contentView);
        builder.setWindowGravity(Gravity.BOTTOM);
        dialog = builder.create();
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public final void showPopu(T data) {
        // The item is stored before binding so that clicks arriving while the dialog is shown
        // report it.
        this.data = data;
        bindView(holder, data);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public final void dismissPopu() {
        // Clearing the item first means a click delivered after dismissal passes null to the
        // listener.
        data = null;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void bindView(BaseViewHolder holder, T data) {

    }

    protected void initStyle(DialogUtils.Builder builder, @StyleRes int themeResId) {

    }

    public OnPopupViewItemClick<T> getClick() {
        return click;
    }

    public void setClick(OnPopupViewItemClick<T> click) {
        this.click = click;
    }

    public void setOnClickLayoutId(@IdRes int... ids) {
        View view;
        // Ids whose view the holder cannot find are skipped silently, and an empty call registers
        // nothing.
        for (int id : ids) {
            if ((view = holder.getView(id)) != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
            click.onItemClick(this, v, data);
        }
    }

    protected Context getContext() {
        return dialog.getContext();
    }

    protected String getString(@StringRes int resId) {
        return dialog.getContext().getString(resId);
    }

    @ColorInt
    protected int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(dialog.getContext(), resId);
    }

    public interface OnPopupViewItemClick<T> {
        void onItemClick(BaseDialog<T> dialog, View view, T data);
    }
}
