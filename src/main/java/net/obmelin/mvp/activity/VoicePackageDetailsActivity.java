/*
 * Shows one voice calling plan whose data arrives as JSON in the launching intent, and lets the
 * user pay for it. onCreate parses the JSON into voicePackageData, fills the collapsing header and
 * text views from it, then prepares a PaymentUtil. Tapping subscribe parses the plan price into
 * moeny and opens the payment sheet; the sheet's listener reads moeny and the plan id when the
 * user picks a method.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import net.obmelin.R;
import net.obmelin.model.VoicePackageData;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.PaymentUtil;

public class VoicePackageDetailsActivity extends AppCompatActivity {

    @BindView(R.id.imgStoreImage)
    ImageView imgStoreImage;
    @BindView(R.id.imgFlag)
    ImageView imgFlag;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvPlanName)
    CustomTextView tvPlanName;
    @BindView(R.id.tvPrice)
    CustomTextView tvPrice;
    @BindView(R.id.tvMinutes)
    CustomTextView tvMinutes;
    @BindView(R.id.tvDescription)
    CustomTextView tvDescription;
    @BindView(R.id.tvDetails)
    CustomTextView tvDetails;
    @BindView(R.id.tvAmount)
    CustomTextView tvAmount;
    @BindView(R.id.tvCounty)
    CustomTextView tvCounty;
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set once in onCreate from the intent; every label, image and payment call reads it.
     */
    VoicePackageData voicePackageData;
    PaymentUtil paymentUtil;
    /**
     * Written just before the payment sheet opens and read by the listener callbacks, so it holds
     * the price from the last tap.
     */
    private double moeny;

    /**
     * Callers pass the plan already serialized as JSON; onCreate reads it back from the "JSON"
     * extra.
     */
    public static void start(Context context, String voicepackageData) {
        Intent intent = new Intent(context, VoicePackageDetailsActivity.class);
        intent.putExtra("JSON", voicepackageData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_package_details);
        ButterKnife.bind(this);
        context = this;
        // The extra must hold JSON for a VoicePackageData; Gson fills only the fields whose names
        // match.
        voicePackageData = new Gson().fromJson(getIntent().getStringExtra("JSON"), VoicePackageData.class);
        // init reads voicePackageData, so the parse has to come first.
        init();
        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(context);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        collapsingToolbar.setCollapsedTitleGravity(4);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // isShow starts true, so the first callback that is not fully collapsed blanks the
            // title; later such callbacks skip setTitle until the bar has collapsed again.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total range is read on the first callback and cached. verticalOffset runs
                // from 0 when fully expanded to minus the range when collapsed: with a range of
                // 300, only an offset of -300 makes the sum below 0.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Show the title only while the toolbar is fully collapsed
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.calling_plan));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
        tvPlanName.setText(voicePackageData.getName());
        // The price is shown as the raw string after a dollar sign, with no number formatting.
        tvPrice.setText("$" + voicePackageData.getPlanPrice());
        tvMinutes.setText(voicePackageData.getPlanData());
        tvAmount.setText("$" + voicePackageData.getPlanPrice());
        tvCounty.setText(voicePackageData.getCountryName());
        tvDetails.setText(voicePackageData.getDescription());
        // The two-argument fromHtml exists only from API 24; older systems use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDescription.setText(Html.fromHtml(voicePackageData.getLongDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvDescription.setText(Html.fromHtml(voicePackageData.getLongDescription()));
        }
        Glide.with(context).load(voicePackageData.getImage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imgStoreImage);
        String flag;
        // Picks a bundled flag asset: an empty code, or one listing several countries with commas,
        // gets the global flag; otherwise the lower-cased code names the file, e.g. "US" becomes
        // flag_us.png.
        if (!TextUtils.isEmpty(voicePackageData.getCode())) {
            if (voicePackageData.getCode().contains(","))
                flag = "file:///android_asset/country/flag_global.png";
            else
                flag = "file:///android_asset/country/flag_" + voicePackageData.getCode().toLowerCase() + ".png";
        } else {
            flag = "file:///android_asset/country/flag_global.png";
        }
        Glide.with(context).load(flag)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imgFlag);
    }

    /**
     * Called by PaymentUtil once a payment method is chosen in the sheet; both methods pass the
     * amount as text, so a plan price of "10" becomes 10.0 and then "10.0".
     */
    PaymentUtil.OnPaymentListener onPaymentListener = new PaymentUtil.OnPaymentListener() {
        @Override
        public void onStripe() {
            String itemid = voicePackageData.getId();
            StripeThreeDActivity.start(context, String.valueOf(moeny), "1", itemid, "0", "", "0", "0", "0");
        }

        @Override
        public void onWechat() {
            String itemid = voicePackageData.getId();
            PaymentUtil.initiatePayment(context, String.valueOf(moeny), "1", "2", itemid, "0", "", "0", "0", "0");
        }
    };

    @OnClick(R.id.llSubscribe)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSubscribe:
                // Throws if the plan price is null or not a number, in which case the sheet is not
                // shown.
                moeny = Double.parseDouble(voicePackageData.getPlanPrice());
                paymentUtil.showBottomSheetPayDialog(context, onPaymentListener);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
