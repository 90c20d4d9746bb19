/*
 * Lombok-generated getters, setters, equals and toString over eight string fields, all null until
 * set.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class Info {
    private String createAt;

    private String content;

    private String type;

    private String image;

    private String jumpUrl;

    private String title;

    private String img;

    private String url;
}
