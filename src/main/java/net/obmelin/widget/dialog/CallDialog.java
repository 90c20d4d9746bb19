/*
 * Bottom dialog whose two call buttons and cancel button all report to the listener set by
 * setClick; nothing here binds data or dismisses it.
 */
package net.obmelin.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;

public class CallDialog extends BaseDialog<Boolean> {

    public CallDialog(Context context) {
        super(context, R.layout.dialog_call);
        setOnClickLayoutId(R.id.btnVoIPCall, R.id.btnObmeLinCall, R.id.btn_cancel);
    }

    @Override
    protected void bindView(BaseViewHolder holder, Boolean data) {
        super.bindView(holder, data);
    }

}
