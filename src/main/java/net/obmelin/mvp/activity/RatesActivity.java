/*
 * Shows a list of rates for one country and lets the user switch countries. On open it asks the
 * presenter for rates using the logged-in user's area code, and it fills the country flag and name
 * from saved login data. Picking a country through SelectCountryActivity repeats the request with
 * that country's dial code. Results come back through onRateCountry, which fills the adapter, or
 * onError, which signs the user out on a token failure and otherwise passes a numeric message to
 * ResponseCode.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivorio.base_api.php.manager.TokenFailedException;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.RateAdapter;
import net.obmelin.model.LoginData;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.model.enity.RateCountryBean;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.presenter.RatePresenter;
import net.obmelin.mvp.view.IRateView;
import net.obmelin.util.CountryUtils;
import net.obmelin.util.SaveData;
import net.obmelin.widget.base.EaseTitleBar;

public class RatesActivity extends BaseBindActivity<IRateView, RatePresenter> implements IRateView {

    @BindView(R.id.m_rates_title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.m_rates_country)
    LinearLayout countryLayout;
    @BindView(R.id.m_rates_country_icon)
    ImageView imageCountry;
    @BindView(R.id.m_rates_country_text)
    TextView textCountry;
    @BindView(R.id.m_rates_recycler_view)
    RecyclerView recyclerView;
    Context context;
    private RateAdapter mAdapter;
    /**
     * Starts as an empty bean and is replaced by the picker's result, so after a null result it is
     * null.
     */
    private CountryBean currentCountryBean = new CountryBean();

    public static void start(Context context) {
        Intent starter = new Intent(context, RatesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_rates_layout;
    }

    @Override
    protected void initUI() {
        // The adapter is attached once here, and later responses only swap its data through
        // setNewData.
        mAdapter = new RateAdapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        context = this;
        initListener();

        // Without a login model no request is made on open, so the list stays empty until a
        // country is picked.
        LoginData model = App.getModel();
        if (model != null) {
            getPresenter().getRateCodeCountry(model.getAreaCode());
        }

        // The saved flag code is lowercased to build an asset path: a saved code "US" loads
        // flag_us.png from the country asset folder.
        if (!SaveData.getLoginCountryFlag(context).equals("")) {
            String url = "file:///android_asset/country/flag_" + SaveData.getLoginCountryFlag(context).toLowerCase() + ".png";
            Glide.with(context).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imageCountry);
        }

        // The name check only gates the lookup. The text shown comes from the first country whose
        // dial code matches the saved area code, compared case-insensitively, and it stays
        // unchanged if no country matches.
        if (!SaveData.getLoginCountryName(context).equals("")) {
            List<CountryBean> countries = new ArrayList<>();
            countries = CountryUtils.getAllCountries(context);
            String areaCode = SaveData.getLoginAreaCode(context);
            for (int k = 0; k < countries.size(); k++) {
                if (areaCode.equalsIgnoreCase(countries.get(k).getDial_code())) {
                    textCountry.setText(countries.get(k).name);
                    break;
                }
            }
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    private void initListener() {
        titleBar.getDividerLine().setVisibility(View.GONE);
        titleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @OnClick(R.id.m_rates_country)
    public void onClicks() {
        // 261 is the request code that onActivityResult checks to recognise the picker's result.
        SelectCountryActivity.start(RatesActivity.this, 261);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with another request code, or a cancelled pick, leaves the screen as it is.
        if (requestCode == 261) {
            if (resultCode == RESULT_OK) {
                currentCountryBean = SelectCountryActivity.parseResult(data);
                if (currentCountryBean == null) {
                    return;
                }

                String url = "file:///android_asset/country/flag_" + currentCountryBean.getCode().toLowerCase() + ".png";
                Glide.with(context).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imageCountry);

                textCountry.setText(currentCountryBean.getName());
                // Rates are requested with the picked dial code, which is the same kind of value
                // that is compared against the saved area code on open.
                getPresenter().getRateCodeCountry(currentCountryBean.getDial_code());
            }
        }

    }

    @Override
    public void onRateCountry(List<RateCountryBean> beans) {
        hiddenLoading();
        // A null or empty answer keeps whatever rows the adapter already shows, such as the
        // previous country's rates.
        if (beans == null || beans.size() == 0)
            return;
        mAdapter.setNewData(beans);
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        if (e instanceof TokenFailedException)
            App.ShowSignOut(this);
        else {
            try {
                // The error message is read as a numeric response code, and a message that is not
                // a number is only logged.
                int code = Integer.parseInt(e.getMessage());
                ResponseCode.CheckResponseCode(this, code);
            } catch (NumberFormatException ex) {
                Log.d("ERROR", ex.getMessage());
            }
        }
    }

    @NonNull
    @Override
    public RatePresenter createPresenter() {
        return new RatePresenter(getApp());
    }
}
