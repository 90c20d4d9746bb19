package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * The data plans of one country, by category.
 */
@Data
public class GlobalCardPlanListData {
    private String countryName;
    private String countryCode;
    private String csPhone;
    private String image;
    private List<GlobalCardPlanCategoryList> categoryList;
}
