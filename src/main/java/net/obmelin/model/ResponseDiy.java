/*
 * Serializable holder pairing a content value with the request path it answers.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResponseDiy implements Serializable {

    //内容
    private String value;

    //请求响应的path
    private String path;

}
