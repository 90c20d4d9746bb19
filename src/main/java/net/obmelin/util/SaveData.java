/*
 * Persists login details, push tokens, language choice, flags and several cached lists as
 * key-value pairs in one private SharedPreferences file. Every accessor opens that file through
 * getSharedPreferences, which names it after the app_name string with spaces removed, so renaming
 * the app changes the file and earlier values are no longer found. Single values are written with
 * commit, lists with apply. Each getter supplies its own default when a key is missing.
 * SetLanguage reads the stored language choice and pushes it into the resources' configuration.
 */
package net.obmelin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.brivorio.base_api.php.model.ContactSync.Test.ContactsSyncRequest;

import java.util.List;
import java.util.Locale;

import net.obmelin.R;
import net.obmelin.model.CardDetails;
import net.obmelin.model.ContactUpdate;
import net.obmelin.model.enity.CountryBean;

public class SaveData {
    /**
     * These strings are the keys written to disk, so changing one leaves the value saved under the
     * old string unreachable.
     */
    static final String Number = "Number";
    static final String JPUSH_TOKEN = "jpush_token";
    static final String TOKEN_FCM = "token_fcm";
    static final String LoginAreaCode = "loginareacode";
    static final String LoginNumber = "loginnumber";
    static final String LoginPassword = "loginpassword";
    static final String LoginCountryName = "logincountryname";
    static final String LoginCountryFlag = "logincountryflag";
    static final String LoginClientType = "login_client_type";
    static final String LoginClientId = "login_client_id";
    static final String LanguageName = "LanguageName";
    static final String LanguageType = "LanguageType";
    static final String SystmLanguage = "SystmLanguage";
    /**
     * The four list keys hold Gson JSON text, not structured values.
     */
    static final String CARD_ARRAY = "CardArray";
    static final String ContactList = "ContactList";
    static final String ContactUpdateList = "ContactUpdateList";
    static final String CountryBeanList = "CountryBeanList";
    static final String AutoStartPermission = "AutoStartPermission";
    static final String ContactSyncFlag = "ContactSyncFlag";

    /**
     * Example: an app_name of "My App" gives the file name "MyApp"; MODE_PRIVATE limits access to
     * this app.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name).replace(" ", ""), Context.MODE_PRIVATE);
    }

    public static String getNumber(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(Number, "");
    }

    public static void setNumber(Context ctx, String number) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null removes the key, so getNumber afterwards returns "".
        editor.putString(Number, number);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }

    //Jpush Token
    public static String getJPushToken(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(JPUSH_TOKEN, "");
    }

    public static void setJPushToken(Context ctx, String token) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(JPUSH_TOKEN, token);
        editor.commit();
    }

    //FCM Token
    public static String getTokenFCM(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(TOKEN_FCM, "");
    }

    public static void setTokenFCM(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_FCM, token_fcm);
        editor.commit();
    }

    public static String getLoginAreaCode(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        // A fresh install reads "86", "cn" and "China" for area code, flag and country name until
        // a login stores others.
        return preferences.getString(LoginAreaCode, "86");
    }

    public static void setLoginAreaCode(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginAreaCode, token_fcm);
        editor.commit();
    }


    public static String getLoginNumber(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginNumber, "");
    }

    public static void setLoginNumber(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginNumber, token_fcm);
        editor.commit();
    }


    public static String getLoginPassword(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginPassword, "");
    }

    public static void setLoginPassword(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginPassword, token_fcm);
        editor.commit();
    }

    public static String getLoginCountryFlag(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginCountryFlag, "cn");
    }

    public static void setLoginCountryFlag(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginCountryFlag, token_fcm);
        editor.commit();
    }

    public static String getLoginCountryName(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginCountryName, "China");
    }

    public static void setLoginCountryName(Context ctx, String countryName) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginCountryName, countryName);
        editor.commit();
    }


    public static String getLoginClientType(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginClientType, "");
    }

    public static void setLoginClientType(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginClientType, token_fcm);
        editor.commit();
    }


    public static String getLoginClientId(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LoginClientId, "");
    }

    public static void setLoginClientId(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LoginClientId, token_fcm);
        editor.commit();
    }


    /**
     * Removes every key in the file, tokens, language choice, flags and cached lists included, so
     * afterwards every getter returns its default.
     */
    public static void ClearData(Context ctx) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void setSystemLanguage(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SystmLanguage, token_fcm);
        editor.commit();
    }


    public static String getSystemLanguage(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        // "en" applies only while no system language has been stored.
        return preferences.getString(SystmLanguage, "en");
    }

    public static void setLanguageType(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LanguageType, token_fcm);
        editor.commit();
    }

    public static String getLanguageType(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        // Falls back in two steps: no LanguageType gives the stored system language, and no system
        // language gives "en". Example: with only SystmLanguage "fr" stored, this returns "fr".
        return preferences.getString(LanguageType, getSystemLanguage(ctx));
    }


    public static void setLanguageName(Context ctx, String token_fcm) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LanguageName, token_fcm);
        editor.commit();
    }

    public static String getLanguageName(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(LanguageName, "");
    }

    public static void setContactSyncFlag(Context ctx, boolean flag) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ContactSyncFlag, flag);
        editor.commit();
    }

    public static boolean getContactSyncFlag(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        // Defaults to true, so contact sync counts as on until it is set false.
        return preferences.getBoolean(ContactSyncFlag, true);
    }

    /**
     * The locale is built from the language code alone; for example "zh" becomes new Locale("zh")
     * with no country. updateConfiguration changes the Resources of the Context passed in, so
     * strings loaded from it afterwards use that language.
     */
    public static void SetLanguage(Context ctx) {
        Resources res = ctx.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // setLocale exists from API 17; older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(getLanguageType(ctx)));
        } else {
            conf.locale = new Locale(getLanguageType(ctx));
        }
        res.updateConfiguration(conf, dm);
    }


    public static void saveArrayList(Context ctx, List<CardDetails> list) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(CARD_ARRAY, json);
        // apply writes to disk in the background, but a read straight after in the same process
        // already sees the new value.
        editor.apply();
    }

    public static List<CardDetails> getArrayList(Context ctx) {
        SharedPreferences pref = getSharedPreferences(ctx);
        // With nothing stored the text is null, and Gson returns null for null input, so callers
        // get null rather than an empty list.
        String json = pref.getString(CARD_ARRAY, null);
        Gson gson = new Gson();
        // The anonymous subclass keeps the generic element type, so Gson builds CardDetails
        // objects rather than generic maps.
        TypeToken<List<CardDetails>> token = new TypeToken<List<CardDetails>>() {
        };
        // Stored text that does not match this type makes fromJson throw JsonSyntaxException.
        List<CardDetails> arrayList = gson.fromJson(json, token.getType());
        return arrayList;
    }


    public static void setContactArrayList(Context ctx, List<ContactsSyncRequest> list) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(ContactList, json);
        editor.apply();
    }

    public static List<ContactsSyncRequest> getContactArrayList(Context ctx) {
        SharedPreferences pref = getSharedPreferences(ctx);
        // Same rule as the card list: null when nothing is stored.
        String json = pref.getString(ContactList, null);
        Gson gson = new Gson();
        TypeToken<List<ContactsSyncRequest>> token = new TypeToken<List<ContactsSyncRequest>>() {
        };
        List<ContactsSyncRequest> arrayList = gson.fromJson(json, token.getType());
        return arrayList;
    }


    public static void setContactUpdateArrayList(Context ctx, List<ContactUpdate> list) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(ContactUpdateList, json);
        editor.apply();
    }

    public static List<ContactUpdate> getContactUpdateArrayList(Context ctx) {
        SharedPreferences pref = getSharedPreferences(ctx);
        String json = pref.getString(ContactUpdateList, null);
        Gson gson = new Gson();
        TypeToken<List<ContactUpdate>> token = new TypeToken<List<ContactUpdate>>() {
        };
        List<ContactUpdate> arrayList = gson.fromJson(json, token.getType());
        return arrayList;
    }

    /**
     * Overwrites the whole stored list, so adding one country means reading, changing and saving
     * the full list.
     */
    public static void setRecentCountryList(Context ctx, List<CountryBean> list) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(CountryBeanList, json);
        editor.apply();
    }

    public static List<CountryBean> getRecentCountryList(Context ctx) {
        SharedPreferences pref = getSharedPreferences(ctx);
        String json = pref.getString(CountryBeanList, null);
        Gson gson = new Gson();
        TypeToken<List<CountryBean>> token = new TypeToken<List<CountryBean>>() {
        };
        // The list comes back in the order it was saved.
        List<CountryBean> arrayList = gson.fromJson(json, token.getType());
        return arrayList;
    }


    public static boolean getAutoStartPermission(Context ctx) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        // Defaults to false until setAutoStartPermission stores true.
        return preferences.getBoolean(AutoStartPermission, false);
    }

    public static void setAutoStartPermission(Context ctx, boolean flag) {

        SharedPreferences sharedPreferences = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(AutoStartPermission, flag);
        editor.commit();
    }

}
