/*
 * Groups plan countries for display: plans covering several countries stay as one group, and plans
 * for single countries are split into one entry per country under a continent heading. The grouped
 * result feeds both the sectioned list and a flat search list built from it.
 */
package net.obmelin.model;

import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import unnamed.Country;
import unnamed.StatusProvider;

/**
 * Lombok generates accessors, equality that includes the parent's fields, an all-fields
 * constructor and a builder; the hand-written getters below take the place of the generated ones
 * with the same names.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@Builder
public class Plan extends PlanTitle implements Serializable, StatusProvider {
    private String availDays;
    private String availMb;
    private String planId;
    private String salePrice;
    private String type;
    private String terminal;
    private String mchCode;
    private String product;
    private String i18nName;
    private String i18nDetail;
    private String discount;
    private String reType;
    private String discountPrice;
    private String[] countries;
    private String topicName;
    private boolean isSelected;
    private boolean isOpen;

    /**
     * Reports selection as the status through StatusProvider, so a selected plan reads as active.
     */
    @Override
    public boolean getStatus() {
        return isSelected;
    }

    public boolean checkOpen() {
        return isOpen;
    }

    // Derived from the plan type; the stored reType field is not consulted.
    public String getReType() {
        if (Objects.equals(this.type, "CYC")) {
            return "CYC";
        }
        return "SUMCTL";
    }

    /**
     * Resolves the stored country codes to names that depend on the context, in the order that
     * Country returns them.
     */
    public List<String> getCountryList(Context context) {
        return Country.getCountryNames(context, countries);
    }

    public List<String> getShortList(Context context) {
        // At most the first four country names.
        List<String> names = Country.getCountryNames(context, countries);
        // subList is a view of the names list rather than a copy; six names give indices 0 to 3,
        // and two names give both.
        return names.subList(0, Math.min(4, names.size()));
    }

}
