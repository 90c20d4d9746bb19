/*
 * Serializable message record holding text, creation time, feedback type and Base64-encoded
 * images; Lombok @Data generates accessors.
 */
package net.obmelin.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CustomMsg implements Serializable {
    private String content;
    private String createTime;
    private String feedbackType;
    private String id;
    private List<String> imageBase64;
    private String customerId;
}
