/*
 * Base for dialogs whose layout, holder wiring and window style all come from subclass hooks, each
 * called from this constructor: it inflates setCreateId, wraps the view in a holder, runs
 * initHolder, hands a zero-inset builder to setDialogStyle, creates the dialog and then calls
 * initData.
 */
package net.obmelin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public abstract class BaseDialog2 {
    protected Context mContext;
    private Dialog mDialog;

    private BaseViewHolder holder;

    public BaseDialog2(Context mContext) {
        this.mContext = mContext;
        // Because these hooks run inside the superclass constructor, subclass fields are still at
        // their defaults while they execute.
        final View view = onCreateView(mContext);

        final DialogUtils.Builder builder = new DialogUtils.Builder(mContext, view)
                .setLeft(0).setRight(0).setTop(0).setBottom(0);

        mDialog = setDialogStyle(builder).create();
        initData();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    protected View onCreateView(Context mContext) {
        this.mContext = mContext;
        final View view = LayoutInflater.from(mContext).inflate(setCreateId(), null, false);
        holder = new BaseViewHolder(view);
        // The cast requires the inflated layout root to be a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

        initHolder(holder);
        return view;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseViewHolder getHolder() {
        return holder;
    }

    public void show() {
        if (null != mDialog)
            mDialog.show();
    }

    public void dismiss() {
        if (null != mDialog)
            mDialog.dismiss();
    }

    protected abstract int setCreateId();

    protected abstract void initHolder(BaseViewHolder holder);

    protected abstract DialogUtils.Builder setDialogStyle(DialogUtils.Builder builder);

    public void initData() {

    }
}
