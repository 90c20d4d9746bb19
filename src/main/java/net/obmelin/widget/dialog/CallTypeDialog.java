/*
 * Centered dialog built from dialog_call_type with setCanCancel false; its only wired control is
 * the cancel icon, and clicking it closes the dialog.
 */
package net.obmelin.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;

import net.obmelin.R;

public class CallTypeDialog extends BaseDialog2 implements View.OnClickListener {
    public CallTypeDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected int setCreateId() {
        return R.layout.dialog_call_type;
    }

    @Override
    protected void initHolder(BaseViewHolder holder) {
        holder.getView(R.id.iv_cancel).setOnClickListener(this);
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
        dismiss();
    }
}
