package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 验证码实体
 */
@Data
public class CaptchaImg implements Serializable {

    /*原图*/
    private String bigImage;
    /*小图*/
    private String smallImage;
    /*token*/
    private String key;
    /*坐标点*/
    private int yheight;

}
