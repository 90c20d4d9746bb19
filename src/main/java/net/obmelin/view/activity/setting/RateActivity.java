/*
 * Shows fee rates for one country, starting with the country from Country.getDefault and changed
 * through the country picker. The country name is shown in two views. The flag comes from a remote
 * URL when the country has one, or from a bundled drawable otherwise. The rates for the country's
 * code are then fetched and listed. Picking another country repeats the display step and reloads
 * the list.
 */
package net.obmelin.view.activity.setting;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.RateEntity;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.countrypicker.PickActivity;

import unnamed.ActivityRateBinding;
import unnamed.Country;
import unnamed.RateAdapter;
import androidx.annotation.Nullable;

public class RateActivity extends BaseActivity {

    public ActivityRateBinding binding;
    /**
     * Starts as the default country and is replaced by each country the picker returns; loadRates
     * reads its code on every call.
     */
    public Country selectedCountry;

    @Override
    public void initBinding() {
        binding = ActivityRateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.rate));

        selectedCountry = Country.getDefault(context);
        binding.rateCountryName.setText(selectedCountry.name);
        binding.rateCountry.setText(selectedCountry.name);

        if (selectedCountry.hasFlagUrl) {
            Glide.with(context)
                    .load(selectedCountry.flagUrl)
                    .into(binding.countryImg);
        } else {
            binding.countryImg.setImageResource(selectedCountry.flag);
        }

        binding.rateLayout.setOnClickListener(this::onCountryClick);
    }

    private void onCountryClick(View view) {
        // The picker reports its choice back through onActivityResult below.
        PickActivity.startFromActivity(this, !isChineseLanguage(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without the "country" extra, leaves the current country
        // and list unchanged.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("country") != null) {
            String countrySt = data.getStringExtra("country");
            // The picker returns the country as a JSON string, which Gson turns back into a
            // Country.
            selectedCountry = new Gson().fromJson(countrySt, Country.class);

            binding.rateCountryName.setText(selectedCountry.name);
            binding.rateCountry.setText(selectedCountry.name);
            if (selectedCountry.hasFlagUrl) {
                Glide.with(this)
                        .load(selectedCountry.flagUrl)
                        .into(binding.countryImg);
            } else {
                binding.countryImg.setImageResource(selectedCountry.flag);
            }

            loadRates();
        }
    }

    @Override
    public void initData() {
        loadRates();
    }

    public final void loadRates() {
        showLoading();
        appState.getFeeRate(selectedCountry.code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject ob) {
                        JsonArray infoFeeRates = ob.getAsJsonArray("infoFeeRates");
                        // The TypeToken carries the List<RateEntity> element type, which a plain
                        // class literal can't express, so Gson builds RateEntity items instead of
                        // generic maps.
                        Type type = new TypeToken<List<RateEntity>>() {}.getType();
                        List<RateEntity> res = new Gson().fromJson(infoFeeRates, type);
                        // Code 1 is shared by Canada and other countries: keep only the rates of the selected side
                        if (selectedCountry.code == 1) {
                            List<RateEntity> res2 = new ArrayList<>();
                            List<RateEntity> res3 = new ArrayList<>();
                            for (RateEntity it : res) {
                                // The area name match is case-sensitive, but the country's English
                                // name is upper-cased before its check. For example, a country
                                // whose English name is "Canada" becomes "CANADA" and keeps only
                                // rates whose area name contains "CANADA". Any other country with
                                // code 1 keeps the remaining rates.
                                if (it.getAreaName().contains("CANADA")) {
                                    res2.add(it);
                                } else {
                                    res3.add(it);
                                }
                            }
                            if (selectedCountry.englishName.toUpperCase().contains("CANADA")) {
                                res = res2;
                            } else {
                                res = res3;
                            }
                        }
                        // A new adapter and layout manager are set on each load, so the previous
                        // country's list is replaced outright.
                        RateAdapter adapter = new RateAdapter(context, res);
                        binding.rateRecycler.setLayoutManager(new LinearLayoutManager(RateActivity.this));
                        binding.rateRecycler.setAdapter(adapter);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
