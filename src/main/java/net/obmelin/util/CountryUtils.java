/*
 * Builds the country list for pickers from the bundled asset country/country.json, naming each
 * country in the app's chosen language, and keeps the saved current country's name in that
 * language too. Each array entry supplies a dial code, names per language and an icon. The list
 * keeps the entries' order, and each bean receives its index.
 */
package net.obmelin.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.model.enity.CountryBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryUtils {
    /**
     * Returns null, not an empty list, when the asset can't be parsed or an entry lacks a key,
     * since JSONObject.getString throws on a missing key; any partial list is dropped.
     */
    public static List<CountryBean> getAllCountries(Context context) {
        List<CountryBean> beanList = new ArrayList<>();
        try {
            String jsonString = readEncodedJsonString("country/country.json", context);
            JSONArray jsonArray = new JSONArray(jsonString);
            String val;
            // Language mapping: cn and tw both read the zh name, fa, fr, ko and tr read their own
            // key, and any other setting, including none, reads en.
            if (TextUtils.equals(SaveData.getLanguageType(context), "cn")) {
                val = "zh";
            } else if (TextUtils.equals(SaveData.getLanguageType(context), "tw")) {
                val = "zh";
            } else if (TextUtils.equals(SaveData.getLanguageType(context), "fa")) {
                val = "fa";
            } else if (TextUtils.equals(SaveData.getLanguageType(context), "fr")) {
                val = "fr";
            } else if (TextUtils.equals(SaveData.getLanguageType(context), "ko")) {
                val = "ko";
            } else if (TextUtils.equals(SaveData.getLanguageType(context), "tr")) {
                val = "tr";
            } else {
                val = "en";
            }

            // The saved current country, or null when nothing is stored, since Gson yields null
            // for a null or empty string.
            CountryBean bean = GsonUtils.toBean(App.getSharedUtils().getString("key_country_bean"), CountryBean.class);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // All spaces are stripped from the dial code, so "+ 1 " becomes "+1" and can match
                // the saved bean's dial code.
                String code = jsonObject.getString("code").replaceAll(" +", "").trim();
                String name = jsonObject.getString(val);
                String icon = jsonObject.getString("icon");

                // When the saved country's code matches, its name is rewritten in the current
                // language and stored again; this repeats for every matching entry.
                if (bean != null) {
                    if (TextUtils.equals(bean.getDial_code(), code)) {
                        bean.setName(name);
                        String json = GsonUtils.toJson(bean);
                        App.getSharedUtils().startRecord().putString("key_country_bean", json).apply();
                    }
                }

                beanList.add(new CountryBean(name, code, icon, StringUtils.getSubString(0, 1, name, i), i));
            }

            return beanList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the asset's lines with no separator, which suits JSON whose line breaks fall between
     * tokens. On an IOException the text read so far, possibly empty, is returned and the caller's
     * parse then fails.
     */
    private static String readEncodedJsonString(String path, Context context) {
        StringBuilder builder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(assetManager.open(path)))) {
            String line = "";
            while ((line = rd.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

}
