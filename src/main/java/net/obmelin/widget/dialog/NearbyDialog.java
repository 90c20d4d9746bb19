/*
 * Bottom dialog whose all, male, female and cancel buttons are forwarded with their view to the
 * setClick listener, which tells them apart by id.
 */
package net.obmelin.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;

public class NearbyDialog extends BaseDialog<Boolean> {
    public NearbyDialog(Context context) {
        super(context, R.layout.dialog_nearby);
        setOnClickLayoutId(R.id.btn_all,R.id.btn_male, R.id.btn_female, R.id.btn_cancel);
    }

    @Override
    protected void bindView(BaseViewHolder holder, Boolean data) {
        super.bindView(holder, data);
    }

}
