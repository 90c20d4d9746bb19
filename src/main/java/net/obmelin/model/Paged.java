/*
 * Wraps one page of results as a list of rows; @Data adds accessors.
 */
package net.obmelin.model;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Paged<T> {

    private ArrayList<T> rows;

}
