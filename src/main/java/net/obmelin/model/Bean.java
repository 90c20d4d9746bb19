/*
 * Serializable record of one item with its topic, image, continent and country codes, made through
 * Lombok's builder or all-args constructor; the country methods pass the stored codes and an
 * Android Context to Country.getCountryNames.
 */
package net.obmelin.model;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import unnamed.Country;

@Data
@Builder
@AllArgsConstructor
public class Bean implements Serializable {

    /*id*/
    private int id;
    private String local;
    private String topic;
    private String img;
    //大洲
    private String continent;
    //国家
    private String[] countries;

    private int flag;
    private boolean isOpen;
    private boolean isDiscount;

    /*所有国家 国际化*/
    public List<String> getCountryList(Context context) {
        return Country.getCountryNames(context, countries);
    }

    /*国家列表 前4个*/
    public List<String> getShortList(Context context) {
        List<String> list = Country.getCountryNames(context, countries);
        // Keeps at most four names: with six names subList(0, 4) keeps the first four, and with
        // two it keeps both.
        return list.subList(0, Math.min(4, list.size()));
    }

    /*是否打开*/
    public boolean checkOpen() {
        return isOpen;
    }
}
