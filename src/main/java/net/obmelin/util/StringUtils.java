/*
 * Static helpers for phone-number text, Chinese-to-pinyin conversion and a few display and device
 * values. Number strings can be stripped of '+', spaces, an "onnet" prefix, leading zeros or an
 * '@' suffix, or parsed and checked with libphonenumber. Chinese text becomes full pinyin or
 * initials for search and index grouping, and stringPYCompare matches against the initials from
 * stringToPinyinAlpha. Other helpers cut substrings, build highlight spans, label durations, look
 * up drawable ids by name and read a device identifier. The methods share no state, and each can
 * be called on its own.
 */
package net.obmelin.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.terrakok.phonematter.PhoneFormat;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obmelin.R;

public class StringUtils {

    /**
     * 切词
     *
     * @param startPoint  起始点
     * @param length      截取长度
     */
    public static String getSubString(final int startPoint, int length, String source, int defaultResId){
        // A null source counts as empty, startPoint is clamped into 0..length, a negative length
        // becomes 1, and the end is capped at the string's end, so substring never throws.
        // Example: source "abcdef", start 4 and length 5 give end 6 and return "ef".
        source = source==null?"":source;
        int stringLen = source.length();
        int startP = startPoint<0?0:startPoint>stringLen?stringLen:startPoint;
        length = length<0?1:length;
        int endPoint = (startP+length)>stringLen?stringLen:(startP+length);

        return source.substring(startP, endPoint);
    }

    /**
     * Reads, by reflection, the int value of the public static field named variableName in
     * R.drawable. Any failure, such as no such field, is logged and -1 is returned.
     */
    public static int getResId(String variableName) {
        Class<?> res = R.drawable.class;
        Field field = null;
        int resId = -1;
        try {
            field = res.getField(variableName);
            resId = field.getInt(null);
        } catch (Exception e) {
            Log.e("CountryCodePicker", "Failure to get drawable id.", e);
        }
        return resId;
    }

    /**
     * 格式化要显示的文字
     */
    public static String keyPadPhoneFormat(String number, String areaCode) {

        // Every '+' is removed from both number and areaCode before they are compared. When the
        // number starts with the code, a space goes after the code: "+8612345" with "+86" gives
        // "86 12345". An empty areaCode always matches and yields a leading space.
        String xNumber = number.replaceAll("\\+", "");

        areaCode = areaCode.replaceAll("\\+","");
        if (!xNumber.startsWith(areaCode)) {
            return xNumber;
        } else {
            xNumber = areaCode + " " + xNumber.substring(areaCode.length());
        }
        return xNumber;
    }

    public static String callNumberFormat(String number) {
        if (!TextUtils.isEmpty(number)) {
            // Removes every space and '+'; null or empty input comes back unchanged.
            return number.replace(" ", "").replace("+", "").trim();
        } else {
            return number;
        }
    }

    public static String getPhoneNumberFormat(String areaCode, String phoneNumber) {
        // Only a value holding '@' is changed: the part before the first '@' is kept and a leading
        // areaCode is cut, so "8612345@host" with "86" gives "12345". Values without '@',
        // including null, are returned as given.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.contains("@")) {
            phoneNumber = phoneNumber.split("@")[0];
            if (phoneNumber.startsWith(areaCode)) {
                return phoneNumber.substring(areaCode.length());
            } else {
                return phoneNumber;
            }
        } else {
            return phoneNumber;
        }
    }

    /**
     * (Call log)格式化 要显示的文字，
     */
    public static String formatPhoneNumber(String number) {
        String xNumber = number.replace(" ", "");
        int length = xNumber.indexOf(" ");
        if (length == -1) {
            // Only the first matching rule applies, in this order: an "onnet" prefix, one leading
            // '0', any '-', then the part before '@'. So "0123@x" gives "123@x".
            if (xNumber.startsWith("onnet")) {
                return xNumber.substring(5);
            } else if (xNumber.startsWith("0")) {
                return xNumber.substring(1);
            } else if (xNumber.contains("-")) {
                return xNumber.replace("-", "");
            } else if (xNumber.contains("@")) {
                return xNumber.split("@")[0];
            }
            return xNumber;
        } else {
            return xNumber.substring(0, length + 1) + xNumber.substring(length);
        }
    }

    /**
     * (his number)格式化 显示的文字，
     */
    public static String formatHisPhone(Context context, String number) {
        // All '+' signs are removed and the ends trimmed first; then an "onnet" prefix is cut and
        // everything from the first '@' on is dropped. Example: "onnet+8612@sip" becomes
        // "onnet8612@sip", then "8612@sip", then "8612".
        String xNumber = number.replaceAll("\\+", "").trim();
        if (xNumber.startsWith("+")) {
            xNumber = xNumber.substring(1);
        } else if (xNumber.startsWith("onnet+")) {
            xNumber = xNumber.substring(6);
        } else if (xNumber.startsWith("onnet")) {
            xNumber = xNumber.substring(5);
        }
        if (xNumber.contains("@")) {
            xNumber = xNumber.split("@")[0];
        }
        return xNumber;
    }

    /**
     * my phone format 显示的文字，
     */
    public static String formatAccountPhone(Context context, String countryCode, String userAccount) {
        // The result is "+" and countryCode followed directly by whatever PhoneFormat.format
        // returns for userAccount, with no separator added.
        PhoneFormat phoneFormat = new PhoneFormat(context);
        String xPhone = phoneFormat.format(userAccount);
        return "+" + countryCode + xPhone;
    }

    /**
     * 汉字转换为大写汉语拼音
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String stringToPinyin(String chines) {
        StringBuilder pinyinName = new StringBuilder();
        // Each char is converted on its own by Pinyin.toPinyin and upper-cased, and the pieces are
        // joined with no separator.
        char[] nameChar = chines.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            pinyinName.append(Pinyin.toPinyin(nameChar[i]).toUpperCase());
        }
        return pinyinName.toString();
    }

    /**
     * 汉字转换为小写汉语拼音首字母
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String stringToPinyinAlpha(String chines) {
        StringBuilder pinyinName = new StringBuilder();
        char[] nameChar = chines.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            // Takes the first letter of each char's pinyin, so the result has exactly one
            // character per input character. This lets an index found in it line up with the input
            // text.
            pinyinName.append((Pinyin.toPinyin(nameChar[i]).substring(0, 1)));
        }
        return pinyinName.toString().toLowerCase();
    }

    /**
     * 汉字字符串转换成英文标记
     */
    public static String stringToPinyinFlag(String chinese){
        // Null or empty input throws NullPointerException. Only the first character is used,
        // giving the upper-cased first letter of its pinyin.
        if(TextUtils.isEmpty(chinese))
            throw new NullPointerException("string to py target==null");
        char target = chinese.charAt(0);
        String py = Pinyin.toPinyin(target);
        return py.substring(0,1).toUpperCase();
    }



    public static int stringPYCompare(String all,String chars) {
        // Returns the first index of chars in all, else in all's lowercase pinyin initials, else
        // in the uppercase initials, else -1. Example: all "北京" and chars "bj" match the initials
        // at index 0.
        if(all.contains(chars))
            return all.indexOf(chars);
        else{
            String py = stringToPinyinAlpha(all);
            if(py.contains(chars))
                return py.indexOf(chars);
            else {
                String pyupper = py.toUpperCase();
                if(pyupper.contains(chars))
                    return pyupper.indexOf(chars);
                return -1;
            }
        }
    }

    public static CharSequence getHighLightText(String target, int color, int start, int end){
        if(TextUtils.isEmpty(target))
            return "";

        // Only the outer bounds are clamped: start below 0 becomes 0 and end past the length
        // becomes the length. Callers must still keep start no greater than end, or setSpan
        // throws. A null or empty target returns an empty string with no span.
        start = start<0?0:start;
        end = end>target.length()?target.length():end;

        SpannableString spannableString = new SpannableString(target);
        ForegroundColorSpan foreground = new ForegroundColorSpan(color);
        spannableString.setSpan(foreground, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 是否是电话格式
     * @return TRUE-电话号码格式
     */
    public static boolean isPhone(String phone) {
        if(TextUtils.isEmpty(phone))
            return false;

        // matches() needs the whole string to match, so the result is false only when the text is
        // all Latin letters or all CJK ideographs in U+4E00..U+9FA5. Mixed text such as "abc1"
        // counts as a phone.
        Pattern pattern = Pattern.compile("^[A-Za-z]+");
        Matcher matcher = pattern.matcher(phone);
        if(matcher.matches())
            return false;

        pattern = Pattern.compile("^[\u4e00-\u9fa5]+");
        matcher = pattern.matcher(phone);
        if(matcher.matches())
            return false;

        return true ;
    }

    public static String getHour(long duration){
        // Under one second gives "0s", under a minute whole seconds, and under an hour whole
        // minutes; from an hour on, hours are printed with two decimals.
        if(duration<1000)
            return "0s";

        if(duration<60*1000)
            return String.valueOf(duration/1000)+"s";

        long min = duration/60/1000;

        if(min<60)
            return String.valueOf(min)+"m";

        long sec = min%60;

        // Example: 5,400,000 ms gives min 90, min/60 = 1 and sec = 30, so 1 + 30/60.0 prints "1.50
        // hr". The integer division in min/60 is why the remainder is added back as a fraction.
        return String.format(Locale.ENGLISH, "%.2f hr", min/60+sec/60.0);


    }


    /**
     * Get country code
     * @param xphone phone number
     */
    public static String getCountryCode(String xphone) {
        // Parsing with an empty default region means the number must carry a leading '+' and
        // country code, so "+44..." gives "44". A parse failure is printed to stderr and null is
        // returned.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String codeStr = "";
        Phonenumber.PhoneNumber phoneNumber;
        try {
            phoneNumber = phoneUtil.parse(xphone, "");
            codeStr += phoneNumber.getCountryCode();
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            return null;
        }
        return codeStr;
    }


    /**
     *
     * @param code country code
     * @param number phone to validate
     * @return true if number is valid else false
     */
    public static boolean validateUsing_libphonenumber(String code, String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        //get the region code from the country code
        String regionCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(code));
        Phonenumber.PhoneNumber phone = null;
        try {
            phone = phoneUtil.parse(number, regionCode);
        } catch (NumberParseException e) {
            System.err.println(e);
        }
        boolean isValid = false;
        // Returns true only when parsing succeeded and isValidNumber accepts the number.
        if (phone != null) {
            isValid = phoneUtil.isValidNumber(phone);
            if (isValid) {
                String internationalFormat = phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String removeZeroInStarting(String number) {
        // A "00" prefix is cut as a whole before the single-zero case is tried, so "0044" gives
        // "44" and "012" gives "12". Only one such prefix is removed.
        if (number.startsWith("00")) {
            number = number.substring(2);
        } else if (number.startsWith("0")) {
            number = number.substring(1);
        }
        return number;
    }

    /**
     * IMEI 号
     */
    @SuppressLint("MissingPermission")
    public static String getIMEINumber(Context context) {
        // Returns TelephonyManager.getDeviceId directly, without the permission check or fallback
        // that getUniqueIMEIId adds.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取IMEI，获取不到时使用 ANDROID_ID；没有 READ_PHONE_STATE 权限时返回空串。
     */
    public static String getUniqueIMEIId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            String imei = "";

            // getImei exists from API 26; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }

            // A null or empty identifier falls back to ANDROID_ID.
            if (imei == null || imei.isEmpty()) {
                imei = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            return imei;
        } catch (Exception e) {
            // On any exception ANDROID_ID is returned instead.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

}
