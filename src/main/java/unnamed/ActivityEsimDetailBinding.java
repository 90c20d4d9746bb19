/*
 * Inflates the eSIM detail layout once, with no parent, and caches its plan image, QR image, plan
 * texts, two sections and share button by findViewById. Any id not in the layout leaves its field
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_esim_detail layout.
 */
public final class ActivityEsimDetailBinding implements ViewBinding {
    public final View rootView;
    public final ImageView planImage;
    public final ImageView qrImage;
    public final TextView planName;
    public final TextView statusText;
    public final TextView dataText;
    public final TextView buyDayText;
    public final TextView priceText;
    public final TextView amountText;
    /**
     * dataLayout and qrLayout are plain View sections, so showing or hiding them needs nothing
     * more specific.
     */
    public final View dataLayout;
    public final View qrLayout;
    public final View shareButton;

    private ActivityEsimDetailBinding(View root) {
        rootView = root;
        planImage = root.findViewById(R.id.esim_detail_bg);
        qrImage = root.findViewById(R.id.qrcode);
        planName = root.findViewById(R.id.plan_name);
        statusText = root.findViewById(R.id.order_status);
        dataText = root.findViewById(R.id.plan_data);
        buyDayText = root.findViewById(R.id.plan_buy_day);
        priceText = root.findViewById(R.id.recharge_price);
        amountText = root.findViewById(R.id.esim_amount_tv);
        dataLayout = root.findViewById(R.id.data_layout);
        qrLayout = root.findViewById(R.id.esim_qr_layout);
        shareButton = root.findViewById(R.id.shared_img);
    }

    public static ActivityEsimDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root element are ignored by
        // the inflater.
        return new ActivityEsimDetailBinding(inflater.inflate(R.layout.activity_esim_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
