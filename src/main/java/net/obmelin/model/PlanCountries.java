/*
 * Maps continent codes to localized headings and reshapes the multi-country and single-country
 * plan beans into display groups. Each list is built again on every call and none is cached.
 * getAllData puts the multi group first and the continent groups after it, and getSearchData
 * flattens that grouped result into one list.
 */
package net.obmelin.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;

import net.obmelin.R;

import unnamed.Country;

@Data
@ToString
public class PlanCountries {
    private ArrayList<Bean> single;
    private ArrayList<Bean> multi;

    /**
     * Unknown codes fall back to the general data-plan label rather than failing. A null code
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    public String checkContinent(Context context, String local) {
        switch (local) {
            case "AF":
                return context.getString(R.string.africa);
            case "AN":
                return context.getString(R.string.antarctica);
            case "AS":
                return context.getString(R.string.asia);
            case "EU":
                return context.getString(R.string.europe);
            case "NA":
                return context.getString(R.string.north_america);
            case "OC":
                return context.getString(R.string.oceania);
            case "SA":
                return context.getString(R.string.south_america);
            default:
                return context.getString(R.string.data_plan);
        }
    }

    /**
     * Returns an empty list when single is null, and otherwise one group per continent entry in
     * source order.
     */
    public ArrayList<AllBean> getSingleData(Context context) {
        ArrayList<AllBean> data = new ArrayList<>();
        if (single != null) {
            single.forEach(arrayBean -> {
                // Entries with no countries are skipped, so no empty continent group is produced.
                if (arrayBean.getCountries().length > 0) {
                    Iterable<Country> beanArrayList1 = Country.getCountryItems(context, arrayBean.getCountries());
                    ArrayList<Bean> beanArrayList = new ArrayList<>();

                    beanArrayList1.forEach(country -> {
                        // Each country becomes its own bean: its name fills both local and the
                        // one-element countries array, and its topic and flag are copied over.
                        beanArrayList.add(Bean.builder().local(country.name)
                                .countries(new String[]{country.name})
                                .topic(country.topic).flag(country.flag).build());
                    });
                    // Type 1 marks a continent group, as opposed to the type 0 multi group.
                    data.add(
                            AllBean.builder().title(checkContinent(context, arrayBean.getContinent()))
                                    .data(beanArrayList).type(1).build()
                    );
                }
            });

        }
        return data;
    }

    public List<AllBean> getAllData(Context context) {
        ArrayList<AllBean> data = new ArrayList<>();
        // The multi group is always added first, even when multi is null or empty.
        data.add(AllBean.builder().title(context.getString(R.string.multi)).data(multi).type(0).build());
        data.addAll(getSingleData(context));
        return data;
    }

    public List<Bean> getSearchData(Context context) {
        ArrayList<Bean> data = new ArrayList<>();
        getAllData(context).forEach(allBean -> {
            // Flattening keeps the group order, so the multi beans come before every
            // single-country bean.
            data.addAll(allBean.getData());
        });
        return data;
    }

}
