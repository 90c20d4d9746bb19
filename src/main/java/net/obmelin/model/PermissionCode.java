/*
 * Gathers app-wide constants: integer codes named after device permissions, string codes for order
 * states, card states, content identifiers and one-time-code operations, and fixed web addresses.
 * It also checks email shape with a precompiled regex. SipAccountID and port are the only
 * non-final fields, so they act as mutable global state shared by every caller.
 */
package net.obmelin.model;

import java.util.regex.Pattern;

public class PermissionCode {
    /**
     * The local part allows letters, digits and + _ . -, and the domain allows letters, digits,
     * dots and hyphens with no top-level part required, so "a@b" matches while "a@b_c" does not.
     */
    private static final String EMAIL_PATTERN = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$";
    /**
     * Compiled once when the class loads; Pattern instances are immutable, so every validate call
     * can share this one.
     */
    private static final Pattern pattern = Pattern.compile(EMAIL_PATTERN);

    public static final int QR_SCANNER = 100;
    public static final int CAMERA = 1001;
    public static final int STORAGE =1002;
    public static final int LOCATION = 1003;
    public static final int AUDIO = 1004;
    public static final int CONTACTS = 1005;
    public static final int NOTIFY = 1006;
    public static final int CONTACTS_CALL = 2021;

    public static final String ORDER_TYPE = "APP";
    public static final String ORDER_TYPE_CN = "APP_CN";
    /**
     * Holds the same value as ORDER_TYPE_CN, but changing either constant leaves the other
     * untouched.
     */
    public static final String PLATFORM_TYPE = "APP_CN";
    /**
     * Mutable static state with no synchronization; port stays 0 until some caller assigns it.
     */
    public static String SipAccountID = "";
    public static long port;

    public static final String RANG_TYPE = "ALL";
    public static final String HOLD_CARD_CN = "https://esim.vendor.example/zh/sim/recharge";
    public static final String HOLD_CARD_EN = "https://esim.vendor.example/en/sim/recharge";
    public static final String CN_POLICY = "https://www.vendor.example/privacy.html";
    public static final String CN_HELP = "https://affim.baidu.com/unique_YOUR_USER_ID/chat?siteId=YOUR_CN_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_CN_SITE_TOKEN";
    public static final String EN_HELP = "https://affim.baidu.com/unique_YOUR_USER_ID/chat?siteId=YOUR_EN_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_EN_SITE_TOKEN";
    public static final String CN_GUIDE = "https://help.appvendor.example/app/help";
    public static final String EN_GUIDE = "https://help.appvendor.example/app/help_en";

    /**
     * matches() needs the entire string to fit the regex, so a trailing space makes it fail; a
     * null email makes matcher throw NullPointerException.
     */
    public static boolean validate(final String email) {

        return pattern.matcher(email).matches();
    }

    //  订单类型
    public static final String UNPAID = "UNPAID";
    public static final String COMPLETED = "COMPLETED";

    //    卡状态
    public static final String USING = "USING";
    public static final String UNUSED = "UNUSED";

    //  标识
    public static final String BANNER = "BANNER";
    public static final String DATA_PLAN = "DATA_PLAN";
    public static final String BANNER_COUPON = "BANNER_COUPON";
    public static final String BANNER_PLAN = "BANNER_PLAN";
    public static final String ESIM_PLAN = "E_SIM_PLAN";
    public static final String DIALOG = "DIALOG";
    public static final String DEVICE_TYPE = "ANDROID";
    public static final String ACTIVITY_TYPE = "E_SIM_APP";


    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    public static final String INSTRUCTIONS_INFO = "USER_NOTICE";
    public static final String VISITOR = "VISITOR";
    public static final String DELETE_INFO = "USER_DEL_NOTICE";



    public static final String USER_AGREEMENT = "USER_AGREEMENT";
    public static final String OPT_REGISTER = "REGISTER";
    public static final String OPT_VERIFY = "VERIFY";
    public static final String OPT_FORGET = "FORGET";




    public static final String DECODE = "MD5";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
