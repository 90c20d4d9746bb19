/*
 * Holds the country table from assets/countries.json in a static list, built by init in English or
 * Chinese. Lookups by ISO code go through find, findAll, getCountryItems and getCountryNames. Each
 * lookup calls load, which parses the asset on first use or when another language is asked for;
 * init sets the list and its language together. A picked country is stored in SharedPreferences as
 * Gson JSON, and getDefault prefers it over the device region.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A country of the picker and of the plan screens, loaded from assets/countries.json. It is found
 * by its ISO code (localName), as the server names countries; code is the dialling code.
 */
public class Country implements Indexable {
    public int code;
    public String name;
    public String englishName;
    /**
     * Read from the "locale" key. find compares it ignoring case, and the flag lookup uses it in
     * lower case.
     */
    public String localName;
    public String topic;
    /**
     * Holds the English name in English mode, otherwise the file's "pinyin" value; getPinyin
     * returns it as the Indexable sort key.
     */
    public String pinyin;
    /**
     * Drawable id of flag_<code>; getIdentifier gives 0 when no such drawable exists.
     */
    public int flag;
    public String flagUrl;
    public boolean hasFlagUrl;

    /**
     * Null until init runs and again after clear. getList then hands back a fresh empty list
     * instead of null.
     */
    private static ArrayList<Country> countries;
    private static Language language;

    @Override
    public String getPinyin() {
        return pinyin;
    }

    public static void init(Context context, Language lang) throws IOException, JSONException {
        InputStream in = context.getAssets().open("countries.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, so the loop stops once n is no longer
        // positive.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        JSONArray array = new JSONArray(out.toString(StandardCharsets.UTF_8.name()));
        ArrayList<Country> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Country c = new Country();
            c.code = o.getInt("code");
            c.localName = o.getString("locale");
            c.englishName = o.getString("en");
            boolean english = lang == Language.ENGLISH;
            // The chained assignment gives name and topic the same display string.
            c.name = c.topic = english ? c.englishName : o.getString("zh");
            c.pinyin = english ? c.englishName : o.getString("pinyin");
            // For example, locale "CN" looks up the drawable flag_cn.
            c.flag = context.getResources().getIdentifier("flag_" + c.localName.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            list.add(c);
        }
        countries = list;
        language = lang;
    }

    public static ArrayList<Country> getList() {
        return countries == null ? new ArrayList<>() : countries;
    }

    /**
     * Drops only the list and leaves language set, so the next load with no language reparses in
     * the device language.
     */
    public static void clear() {
        countries = null;
    }

    /**
     * Loads the list in the device language when nothing is loaded yet.
     */
    private static List<Country> load(Context context, Language lang) {
        // A null lang means any language will do: an existing list is reused whatever language it
        // was built in, and only the first load falls back to the device language.
        if (countries == null || (lang != null && lang != language)) {
            try {
                // A device language of "zh" selects simplified Chinese; any other selects English.
                init(context, lang != null ? lang
                        : "zh".equals(Locale.getDefault().getLanguage()) ? Language.SIMPLIFIED_CHINESE : Language.ENGLISH);
            } catch (IOException | JSONException e) {
                // Wraps the checked exceptions so callers such as find need not declare them.
                throw new IllegalStateException(e);
            }
        }
        return countries;
    }

    /**
     * The country with this ISO code, or null.
     */
    public static Country find(Context context, String code) {
        // A linear scan where the first match wins. A null code never matches, so find returns
        // null.
        for (Country c : load(context, null)) {
            if (c.localName.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The known countries among the codes, in the language "zh" or "en".
     */
    public static Iterable<Country> findAll(Context context, String lang, String[] codes) {
        // Any lang other than "zh", null included, means English. Switching language reparses the
        // whole asset.
        load(context, "zh".equals(lang) ? Language.SIMPLIFIED_CHINESE : Language.ENGLISH);
        return getCountryItems(context, codes);
    }

    /**
     * Keeps the order of codes, drops unknown codes and repeats duplicates.
     */
    public static Iterable<Country> getCountryItems(Context context, String[] codes) {
        List<Country> list = new ArrayList<>();
        for (String code : codes) {
            Country c = find(context, code);
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The name of each code; a code that is no known country stays as it is.
     */
    public static List<String> getCountryNames(Context context, String[] codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            Country c = find(context, code);
            // For example, ["US", "XX"] with XX unknown gives [US's name, "XX"].
            names.add(c == null ? code : c.name);
        }
        return names;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("country", Context.MODE_PRIVATE);
    }

    public static void saveSelected(Context context, Country country) {
        // The whole object is stored, including its name in the current language.
        prefs(context).edit().putString("selected", new Gson().toJson(country)).apply();
    }

    /**
     * The last picked country, else the one of the device's region, else the first.
     */
    public static Country getDefault(Context context) {
        String json = prefs(context).getString("selected", null);
        if (json != null) {
            // Returns a new object, not the list's instance, and its name stays in the language it
            // was saved in.
            return new Gson().fromJson(json, Country.class);
        }
        Country c = find(context, Locale.getDefault().getCountry());
        // Falls back to the first table entry. get(0) throws if the asset holds an empty array.
        return c != null ? c : load(context, null).get(0);
    }
}
