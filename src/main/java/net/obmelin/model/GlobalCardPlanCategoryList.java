package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * A category of data plans; longDesc is HTML.
 */
@Data
public class GlobalCardPlanCategoryList {
    private String categoryName;
    private String shortDesc;
    private String longDesc;
    private List<GlobalCardPlanList> planList;
}
