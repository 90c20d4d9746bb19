/*
 * Bottom dialog whose three payment buttons and cancel are forwarded to the setClick listener,
 * which tells them apart by id and handles closing.
 */
package net.obmelin.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;

public class PayDialog extends BaseDialog<Boolean> {
    public PayDialog(Context context) {
        super(context, R.layout.dialog_pay);
        setOnClickLayoutId(R.id.btn_paypal, R.id.btn_wechat, R.id.btn_strip, R.id.btn_cancel);
    }

    @Override
    protected void bindView(BaseViewHolder holder, Boolean data) {
        super.bindView(holder, data);
    }

}
