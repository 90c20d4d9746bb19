/*
 * Bottom sheet offering copy, delete and cancel for an item. Copy and delete call the caller's
 * OnClickListener and leave the dialog open, so that listener is responsible for closing it.
 * Cancel only dismisses, and setCanCancel is false.
 */
package net.obmelin.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;

import net.obmelin.R;

public class DiscoverFriendDialog extends BaseDialog2 implements View.OnClickListener {
    public DiscoverFriendDialog(Context mContext) {
        super(mContext);
    }

    /**
     * Public and nullable; each callback is skipped while it is unset.
     */
    public OnClickListener onClickListener;

    @Override
    protected int setCreateId() {
        return R.layout.dialog_discover_friend;
    }

    @Override
    protected void initHolder(BaseViewHolder holder) {
        // The casts require each of these ids to be a TextView in dialog_discover_friend.
        TextView tv_copy = (TextView) holder.getView(R.id.m_discover_copy_btn);
        TextView tv_delete = (TextView) holder.getView(R.id.m_discover_delete_btn);
        TextView tv_cancle = (TextView) holder.getView(R.id.m_discover_cancel);
        tv_copy.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    protected DialogUtils.Builder setDialogStyle(DialogUtils.Builder builder) {
        return builder.setCanCancel(false)
                .setShadow(true)
                .setWindowGravity(Gravity.BOTTOM)
                .setWindowAnimations(R.style.Animation_Center_Lucency);
    }

    @Override
    public void onClick(View v) {
        // Views other than the three wired ids fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.m_discover_copy_btn:
                if (onClickListener != null) {
                    onClickListener.onCopy();
                }
                break;
            case R.id.m_discover_delete_btn:
                if (onClickListener != null) {
                    onClickListener.onDelete();
                }
                break;
            case R.id.m_discover_cancel:
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCopy();

        void onDelete();
    }
}
