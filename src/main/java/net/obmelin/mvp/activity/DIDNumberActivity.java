/*
 * Lets the user pick a country and an area, fetches DID numbers for that pair, and starts a
 * payment for a chosen rate. Tapping the country row loads the country list, passes it to
 * SelectDIDCountryActivity through a static field and waits for the result. The returned country
 * fills the rate list and allows the area row to open its own picker in the same way. An area
 * result calls getDIDNumber, whose list is shuffled and shown one number at a time, and the
 * refresh icon moves to the next number. Tapping a rate requires a country, an area, a number and
 * a rate ID, then opens the payment sheet.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.DIDAreaListData;
import net.obmelin.model.DIDAreaListResponse;
import net.obmelin.model.DIDCountryListData;
import net.obmelin.model.DIDCountryListResponse;
import net.obmelin.model.DIDCountryRate;
import net.obmelin.model.DIDNumberData;
import net.obmelin.model.DIDNumberResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

/**
 * Owns the selection state: the chosen country and area, the fetched numbers and the index of the
 * one shown. The inner adapter reads this state directly when a rate is tapped.
 */
public class DIDNumberActivity extends AppCompatActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvCountry)
    CustomTextView tvCountry;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;
    @BindView(R.id.tvLocation)
    CustomTextView tvLocation;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.imgFlag)
    ImageView imgFlag;
    @BindView(R.id.tvDIDNumber)
    CustomTextView tvDIDNumber;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.rvRate)
    RecyclerView rvRate;
    /**
     * Set to this activity in onCreate; the network callbacks and the inner adapter use it for
     * toasts, dialogs and intents.
     */
    Context context;
    /**
     * The two request codes tell onActivityResult which picker returned.
     */
    private static final int REQUEST_SELECT_DID_COUNTRY = 101;
    private static final int REQUEST_SELECT_DID_AREA = 202;
    /**
     * Set from the country picker result. Its ID becomes the path segment of the area request and
     * the countryid parameter of the number request.
     */
    DIDCountryListData selectCountryData;
    /**
     * Cleared whenever a new country list is loaded, so a rate tap is refused until an area is
     * picked again.
     */
    DIDAreaListData selectAreaData;
    /**
     * Holds the numbers from the last getDIDNumber call. The list is shuffled when it arrives and
     * again after each full cycle of refreshes, and it is emptied when a new country list loads or
     * a new area is picked.
     */
    List<DIDNumberData> didNumberDataList;

    /**
     * Created in onCreate, where getPaymentMethods runs before any rate can be tapped; the rate
     * items later open its bottom sheet.
     */
    PaymentUtil paymentUtil;

    public static void start(Context context) {
        Intent intent = new Intent(context, DIDNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_number);
        ButterKnife.bind(this);

        this.context = this;

        this.init();

        // Payment methods are requested on every creation, independently of any country or area
        // choice.
        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(context);
    }

    private void init() {
        tvTitle.setTypeface(FontUtil.boldFont(context));
        // Left button goes back; right button opens ClientDIDNumberActivity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClientDIDNumberActivity.start(context);
            }
        });
    }

    /**
     * Index into didNumberDataList of the number on screen. getDIDNumber resets it to 0, and
     * refresh taps advance it.
     */
    int currentPosition = 0;

    @OnClick({R.id.llCountry, R.id.imgRefresh, R.id.llLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCountry:
                getCountryList();
                break;
            case R.id.imgRefresh:
                // Refresh does nothing until at least one number has been fetched.
                if (didNumberDataList != null && didNumberDataList.size() > 0) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(700);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    imgRefresh.startAnimation(rotateAnimation);

                    // Moves to the next number and wraps after the last one, with a reshuffle.
                    // With 3 numbers, a tap while showing index 2 makes it 3; since 2 < 3, the
                    // list is shuffled and index 0 of the new order is shown.
                    currentPosition = currentPosition + 1;
                    if ((didNumberDataList.size() - 1) < currentPosition) {
                        Collections.shuffle(didNumberDataList);
                        currentPosition = 0;
                    }
                    // The "+" prefix added here is removed again when the number is read for
                    // payment.
                    tvDIDNumber.setText("+" + didNumberDataList.get(currentPosition).getNumber());
                }
                break;
            case R.id.llLocation:
                // The area list is keyed by country, so the row does nothing before a country is
                // chosen.
                if (selectCountryData != null) {
                    getLocationFromCountry(selectCountryData.getId());
                }
                break;
        }
    }

    public void getCountryList() {
        // When the network check returns false, no request is sent and no loading dialog is shown.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);
            // The loading dialog shown above is hidden as the first step of both onResponse and
            // onError.
            new MyApi().GetRequest("https://api.callservice.example/didNumber/country")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            //to hide the dialog
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "COUNTRY_LIST = " + response);

                            try {
                                // Any parse failure, or a null field used below, ends in the catch
                                // block with a retry toast.
                                DIDCountryListResponse countryResponse = new Gson().fromJson(response.toString(), DIDCountryListResponse.class);
                                // Status 200 means success and TOKEN_EXPIRED triggers sign-out;
                                // for any other status the server's message is shown.
                                if (countryResponse.getStatus() == 200) {
                                    // The list reaches the picker through its static dataList
                                    // field, not through intent extras, so it must be set before
                                    // the activity starts.
                                    SelectDIDCountryActivity.dataList = countryResponse.getData();
                                    Intent intent = new Intent(context, SelectDIDCountryActivity.class);
                                    startActivityForResult(intent, REQUEST_SELECT_DID_COUNTRY);
                                    // The area, number and number list are cleared as soon as the
                                    // picker opens, not when it returns. Backing out of the picker
                                    // therefore still leaves no area selected.
                                    tvLocation.setText("");
                                    tvDIDNumber.setText("");
                                    didNumberDataList = new ArrayList<>();
                                    selectAreaData = null;
                                } else if (countryResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, countryResponse.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // handle error
                            UIUtil.hiddenLoading();
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    public void getLocationFromCountry(String countryId) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);
            // The country ID is placed in the URL path; the response is handled in the same way as
            // the country list.
            new MyApi().GetRequest("https://api.callservice.example/didNumber/country/" + countryId + "/area")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            //to hide the dialog
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "LOCATION_FROM_COUNTRY = " + response);

                            try {
                                DIDAreaListResponse countryResponse = new Gson().fromJson(response.toString(), DIDAreaListResponse.class);
                                if (countryResponse.getStatus() == 200) {
                                    // As with countries, the picker reads its list from a static
                                    // field that must be set before it starts.
                                    SelectDIDAreaActivity.dataList = countryResponse.getData();
                                    Intent intent = new Intent(context, SelectDIDAreaActivity.class);
                                    startActivityForResult(intent, REQUEST_SELECT_DID_AREA);
                                } else if (countryResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, countryResponse.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // handle error
                            UIUtil.hiddenLoading();
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    public void getDIDNumber(String countryId, String areaId) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);

            // Country and area IDs are sent as the countryid and areaid request parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("countryid", countryId);
            params.put("areaid", areaId);

            new MyApi().GetRequest("https://api.callservice.example/didNumber", params)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            //to hide the dialog
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "LOCATION_FROM_COUNTRY = " + response);

                            try {
                                DIDNumberResponse numberResponse = new Gson().fromJson(response.toString(), DIDNumberResponse.class);
                                if (numberResponse.getStatus() == 200) {
                                    // The empty list is replaced at once by the response data on
                                    // the next line.
                                    didNumberDataList = new ArrayList<>();
                                    didNumberDataList = numberResponse.getData();
                                    // The index resets and the new list is shuffled, so the first
                                    // number shown is a random one from the fetched set.
                                    currentPosition = 0;
                                    if (didNumberDataList.size() > 0) {
                                        Collections.shuffle(didNumberDataList);
                                        tvDIDNumber.setText("+" + didNumberDataList.get(currentPosition).getNumber());
                                    }
                                } else if (numberResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, numberResponse.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // handle error
                            UIUtil.hiddenLoading();
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK for either code are ignored, and a null data intent returns
        // without changes.
        if (requestCode == REQUEST_SELECT_DID_COUNTRY && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String str = data.getStringExtra("did_country");
            // The picker returns the chosen country as a JSON string under "did_country", which
            // Gson turns back into the model.
            selectCountryData = new Gson().fromJson(str, DIDCountryListData.class);
            tvCountry.setText(selectCountryData.getName());

            // A new layout manager and adapter are set on each country choice, so the rate list
            // always shows the rates of the current country.
            rvRate.setLayoutManager(new LinearLayoutManager(context));
            RateRecyclerViewAdapter adapter = new RateRecyclerViewAdapter(selectCountryData.getRate());
            rvRate.setAdapter(adapter);
        } else if (requestCode == REQUEST_SELECT_DID_AREA && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String str = data.getStringExtra("did_area");
            // The area arrives as JSON under "did_area" and is decoded the same way.
            selectAreaData = new Gson().fromJson(str, DIDAreaListData.class);
            // The old number is cleared before the new fetch. Until the fetch returns, a rate tap
            // finds an empty number and is refused.
            tvDIDNumber.setText("");
            didNumberDataList = new ArrayList<>();

            // selectCountryData comes from the earlier country result; the area row opens its
            // picker only after a country is set.
            getDIDNumber(selectCountryData.getId(), selectAreaData.getId());

            tvLocation.setText(selectAreaData.getAreaName());
        }
    }


    //RecyclerView Adapter
    public class RateRecyclerViewAdapter extends RecyclerView.Adapter<RateRecyclerViewAdapter.MyViewHolder> {

        /**
         * Rates of the selected country; each row's position indexes into this list for both
         * display and payment.
         */
        public List<DIDCountryRate> AdapterList;

        public RateRecyclerViewAdapter(List<DIDCountryRate> adapterList) {
            AdapterList = adapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // infalte the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_did_rate, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        /**
         * The row text is "$" + amount + "/" + validity value + lower-cased name; amount "5",
         * validity "1" and name "Month" give "$5/1month".
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // set the data in items
            String text = "$" + AdapterList.get(position).getAmount() + "/" + AdapterList.get(position).getValidityValue() + AdapterList.get(position).getName().toLowerCase();
            holder.tvRate.setText(text);
            holder.tvRate.setTypeface(FontUtil.boldFont(context));

            // implement setOnClickListener event on item view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tvDIDNumber becomes null once the view bindings are cleared, so it is
                    // checked together with both selections.
                    if (selectCountryData == null || tvDIDNumber == null || selectAreaData == null) {
                        ToastUtil.DisplayToast(context, "Please select country or location");
                    } else {
                        String did_country_id = selectCountryData.getId();
                        String did_area_id = selectAreaData.getId();
                        // Removes the "+" that was added for display; an empty result is caught by
                        // the check below.
                        String did_number = tvDIDNumber.getText().toString().replace("+", "");
                        String did_rate_id = AdapterList.get(position).getId();

                        // The checks run in a fixed order, so only the first missing value is
                        // reported.
                        if (TextUtils.isEmpty(did_country_id)) {
                            ToastUtil.DisplayToast(context, "Please select country");
                        } else if (TextUtils.isEmpty(did_area_id)) {
                            ToastUtil.DisplayToast(context, "Please select location");
                        } else if (TextUtils.isEmpty(did_number)) {
                            ToastUtil.DisplayToast(context, "DID number not found");
                        } else if (TextUtils.isEmpty(did_rate_id)) {
                            ToastUtil.DisplayToast(context, "Rate not found");
                        } else {
                            String did_amount = AdapterList.get(position).getAmount();

                            // Both payment callbacks pass the same amount, number, country, area
                            // and rate IDs, with "6" as the second argument; they differ in the
                            // other flag arguments and in the entry point called.
                            paymentUtil.showBottomSheetPayDialog(context, new PaymentUtil.OnPaymentListener() {

                                @Override
                                public void onStripe() {
                                    StripeThreeDActivity.start(context, did_amount, "6", "0","0",did_number,did_country_id,did_area_id,did_rate_id);
                                }

                                @Override
                                public void onWechat() {
                                    PaymentUtil.initiatePayment(context, did_amount, "6", "2", "0", "0", did_number, did_country_id, did_area_id, did_rate_id);
                                }
                            });
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per rate of the selected country.
            return AdapterList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvRate;

            public MyViewHolder(View view) {
                super(view);
                // Each holder looks up its rate text view once, and onBindViewHolder reuses it.
                tvRate = view.findViewById(R.id.tvRate);
            }
        }
    }

}
