/*
 * Binds a contact's phone entries to rows through a helper adapter. The displayed number depends
 * on the TYPE mode: in mode 1 it is given a "+" and the country code where needed. Each row's
 * call-service icon shows whether the entry has an obmelin ID. The row also registers click and
 * long-click targets and sets the visibility of its call-cost, add and service views, and of the
 * whole row.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.adapter.BaseHelperAdapter;

import net.obmelin.R;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.util.StringUtils;

public class ContactInfoAdapter extends BaseHelperAdapter<DPhone> {

    /**
     * Rewritten on every bind, so it holds the value for the row bound most recently, not for any
     * particular entry.
     */
    public boolean name;
    /**
     * Public mode switch read during binding; only the value 1 turns on country-code formatting
     * and changes the visibility flags below.
     */
    public int TYPE = 0;

    public ContactInfoAdapter(Context ctx) {
        super(R.layout.item_contact_info);
        this.mContext = ctx;
    }


    @Override
    protected void convert(BaseViewHolder helper, DPhone item) {

        if (!TextUtils.isEmpty(item.getAccountName())) {
            name = true;
        } else {
            name = false;
        }

        String phoneNumber = StringUtils.formatPhoneNumber(item.getPhoneNumber());
        // With country code "44": "4420…" becomes "+4420…", "20…" becomes "+4420…", and "+4420…"
        // stays as it is. With no country code, only a "+" is added in front.
        if (TYPE == 1) {
            if (!TextUtils.isEmpty(item.getCountryCode())) {
                if (phoneNumber.startsWith(item.getCountryCode()))
                    phoneNumber = "+" + phoneNumber;
                else if (!phoneNumber.startsWith("+" + item.getCountryCode()))
                    phoneNumber = "+" + item.getCountryCode() + phoneNumber;
            } else {
                phoneNumber = "+" + phoneNumber;
            }
        }

        // A non-null obmelin ID shows the call icon; null shows the grey invite icon.
        if(item.getObmelin_id() != null)
          helper.setImageResource(R.id.item_call_service, R.drawable.contacts_ico_talk_call);
        else
            helper.setImageResource(R.id.item_call_service, R.drawable.invite_gray);

        // The call-cost and call-service views take their visibility flag from whether TYPE
        // differs from 1, txtAdd is given a constant false, and the whole row's flag comes from
        // StringUtils.isPhone on the raw, unformatted number.
        helper.setText(R.id.tv_phone_text, phoneNumber).addOnClickListener(R.id.ll_sms_cost).
                addOnClickListener(R.id.txtAdd).addOnClickListener(R.id.ll_call_cost).
                setGone(R.id.ll_call_cost, (TYPE != 1)).addOnLongClickListener(R.id.tv_phone_text).
                addOnClickListener(R.id.item_call_service).
                setGone(R.id.item_call_service, (TYPE != 1)).
                setGone(R.id.txtAdd,false).
                setGone(R.id.root_item, StringUtils.isPhone(item.getPhoneNumber()));

    }


    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // The layout manager is set before the base class binds, so the RecyclerView has one when
        // the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.bindToRecyclerView(recyclerView);
    }
}
