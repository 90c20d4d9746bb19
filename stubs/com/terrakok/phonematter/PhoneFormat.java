// Stand-in for terrakok PhoneFormat (not served): formats as the user types, handed on to libphonenumber.
package com.terrakok.phonematter;

import android.content.Context;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class PhoneFormat {

    private final String region;

    public PhoneFormat(Context context) {
        String country = Locale.getDefault().getCountry();
        region = country.isEmpty() ? "US" : country;
    }

    /** The number grouped as its country writes it; a leading '+' picks the country from the number. */
    public String format(String phone) {
        if (phone == null) {
            return null;
        }
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region);
        String result = phone;
        for (char c : phone.toCharArray()) {
            if (Character.isDigit(c) || c == '+') {
                result = formatter.inputDigit(c);
            }
        }
        return result;
    }
}
