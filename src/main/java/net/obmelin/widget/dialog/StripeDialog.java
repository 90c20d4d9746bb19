/*
 * Bottom dialog from dialog_stripe whose single submit button is forwarded to the setClick
 * listener; no data is bound here.
 */
package net.obmelin.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;

public class StripeDialog extends BaseDialog<Boolean> {
    public StripeDialog(Context context) {
        super(context, R.layout.dialog_stripe);
         setOnClickLayoutId(R.id.btn_submit);
    }

    @Override
    protected void bindView(BaseViewHolder holder, Boolean data) {
        super.bindView(holder, data);
    }

}
