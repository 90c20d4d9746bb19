/*
 * Centered two-button dialog with setCanCancel false. Clicking tv_invation fires the OnCheckReg
 * callback and clicking tv_cancel does not, and both then close it.
 */
package net.obmelin.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;

import net.obmelin.R;

public class CheckDialog extends BaseDialog2 implements View.OnClickListener {
    /**
     * Stays null until setOnCheckReg is called, which can only happen after the constructor has
     * wired the buttons.
     */
    private OnCheckRegClick checkRegClick;

    public CheckDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected int setCreateId() {
        return R.layout.dialog_check;
    }

    @Override
    protected void initHolder(BaseViewHolder holder) {
        holder.getView(R.id.tv_cancel).setOnClickListener(this);
        holder.getView(R.id.tv_invation).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected DialogUtils.Builder setDialogStyle(DialogUtils.Builder builder) {
        return builder.setCanCancel(false)
                .setShadow(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency);
    }


    @Override
    public void onClick(View v) {
        // The callback runs before dismissal, so it sees the dialog still showing; with no
        // callback registered, tv_invation only dismisses.
        if (checkRegClick != null && v.getId() == R.id.tv_invation) {
            checkRegClick.onCheckReg();
        }
        dismiss();
    }

    public void setOnCheckReg(OnCheckRegClick checkRegClick) {
        this.checkRegClick = checkRegClick;
    }

    public interface OnCheckRegClick {
        void onCheckReg();
    }
}
