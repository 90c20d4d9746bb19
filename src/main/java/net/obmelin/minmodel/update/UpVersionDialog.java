/*
 * Builds a centered, non-cancelable confirm dialog with two modes: offering a new version for a
 * given URL, or asking the user to grant install permission. Each show method sets the title and a
 * mode flag before displaying. A confirm tap forwards the stored URL and flag to the registered
 * listener, and any tap on either wired button then dismisses the dialog.
 */
package net.obmelin.minmodel.update;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.util.DialogUtils;

import io.reactivex.annotations.Nullable;

import net.obmelin.R;
import net.obmelin.widget.dialog.BaseDialog2;

public class UpVersionDialog extends BaseDialog2 implements View.OnClickListener {
    private String mUrl;
    private OnUpdateClick onUpdateClick;
    /**
     * True only while shown through showRequestPerssion; show(url) clears it, so the listener can
     * tell which prompt was confirmed.
     */
    private boolean mCkeckPermission;

    public UpVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogUtils.Builder setDialogStyle(DialogUtils.Builder builder) {
        return builder.setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency);
    }

    @Override
    protected void initHolder(BaseViewHolder holder) {
        holder.setText(R.id.tv_cancel, mContext.getString(R.string.cancel))
        .setText(R.id.tv_invation, mContext.getString(R.string.comfirm));
        holder.getView(R.id.tv_cancel).setOnClickListener(this);
        holder.getView(R.id.tv_invation).setOnClickListener(this);
    }

    public void show(String url) {
        mUrl = url;
        mCkeckPermission = false;
        getHolder().setText(R.id.tv_title, mContext.getString(R.string.update_new_brivorio));
        super.show();
    }

    public void showRequestPerssion() {
        // mUrl is left as set by the last show(url) call, so a confirm here still passes that
        // earlier URL.
        mCkeckPermission = true;
        getHolder().setText(R.id.tv_title, mContext.getString(R.string.promp_install_perssion));
        super.show();
    }

    @Override
    protected int setCreateId() {
        return R.layout.dialog_check;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_invation) {
            if (onUpdateClick != null) {
                onUpdateClick.onUpdate(mUrl, mCkeckPermission);
            }
        }
        // Runs for both buttons, so cancel just closes without notifying the listener.
        dismiss();
    }

    public void setOnUpdateClick(OnUpdateClick onUpdateClick) {
        this.onUpdateClick = onUpdateClick;
    }
    public interface OnUpdateClick {
        void onUpdate(@Nullable String url, boolean mCkeckPermission);
    }
}
