package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import net.obmelin.R;

/**
 * Formats prices, data sizes and continent names for display. Amounts and sizes arrive from the
 * server as strings; a missing or unreadable value counts as 0.
 */
public class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * The device identifier sent with the device info upload.
     */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The display name of a continent code such as "AS"; an unknown code is shown as it is.
     */
    public static String format(Context context, String continent) {
        if (continent == null) return "";
        switch (continent) {
            case "AS":
                return context.getString(R.string.asia);
            case "EU":
                return context.getString(R.string.europe);
            case "AF":
                return context.getString(R.string.africa);
            case "NA":
                return context.getString(R.string.north_america);
            case "SA":
                return context.getString(R.string.south_america);
            case "OC":
                return context.getString(R.string.oceania);
            case "AN":
                return context.getString(R.string.antarctica);
            default:
                return continent;
        }
    }

    /**
     * Two decimals, rounded half up: "9.9" gives "9.90".
     */
    public static String formatPrice(String amount) {
        return BigDecimal.valueOf(toDouble(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, without trailing zeros: 1.5 gives "1.5", 2.0 gives "2".
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static double toDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        return (int) toDouble(value);
    }

    public static double toAmount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Sizes from 1024 MB up are shown in GB: 512 gives "512MB", 1536 gives "1.5GB".
     */
    public static String formatSize(double mb) {
        return mb >= 1024 ? formatDecimal(mb / 1024) + "GB" : formatDecimal(mb) + "MB";
    }
}
