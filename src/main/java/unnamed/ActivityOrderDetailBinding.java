/*
 * Binds the order detail screen. inflate creates activity_order_detail with no parent, and the
 * constructor resolves every view once by id so the screen can fill in the order's text, QR image
 * and e-mail actions through fields. getRoot returns the inflated tree. Each field's type comes
 * from the generic findViewById, so a view of another class under one of these ids throws
 * ClassCastException here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_order_detail layout.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
    public final View rootView;
    public final TextView planNames;
    public final TextView orderPrice;
    public final TextView orderId;
    public final TextView orderDataPlanTotal;
    public final TextView orderDataPlanRemain;
    public final TextView orderTotalDays;
    public final TextView orderDate;
    public final TextView planType;
    public final TextView orderStatus;
    public final TextView payType;
    public final TextView emailIccidTextView;
    public final ImageView qrCode;
    public final View qrCodeLayout;
    public final View sendEMail;
    public final View emailIccid;
    public final View emailInstallNowBtn;
    public final View planDiy;

    private ActivityOrderDetailBinding(View root) {
        rootView = root;
        // Which view a field holds is decided by the id, not by the field name. For example,
        // orderDataPlanRemain is read from used_data_tv and orderDataPlanTotal from all_data_tv.
        planNames = root.findViewById(R.id.plan_name_tv);
        orderPrice = root.findViewById(R.id.order_money);
        orderId = root.findViewById(R.id.plan_order_num);
        orderDataPlanTotal = root.findViewById(R.id.all_data_tv);
        orderDataPlanRemain = root.findViewById(R.id.used_data_tv);
        orderTotalDays = root.findViewById(R.id.period_days);
        orderDate = root.findViewById(R.id.plan_date);
        planType = root.findViewById(R.id.plan_type_tv);
        orderStatus = root.findViewById(R.id.order_status);
        payType = root.findViewById(R.id.pay_way);
        emailIccidTextView = root.findViewById(R.id.iccid_ecode);
        qrCode = root.findViewById(R.id.qrcode);
        // qrCodeLayout, sendEMail, emailIccid, emailInstallNowBtn and planDiy are typed as plain
        // View. Only visibility, clicks and other View members are available on them without a
        // cast.
        qrCodeLayout = root.findViewById(R.id.esim_qr_layout);
        sendEMail = root.findViewById(R.id.send_esim_code);
        emailIccid = root.findViewById(R.id.esim_code_layout);
        emailInstallNowBtn = root.findViewById(R.id.item_order_install);
        planDiy = root.findViewById(R.id.plan_diy_tv);
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityOrderDetailBinding(inflater.inflate(R.layout.activity_order_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
