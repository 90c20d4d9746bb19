package net.obmelin.model;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * One home tab: a continent title and its country beans.
 */
@Data
@Builder
public class AllBean {
    private String title;
    private List<Bean> data;
    private int type;
}
