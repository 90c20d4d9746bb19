/*
 * Serializable option pairing display text with a boolean value plus selection and discount flags;
 * Lombok @Data supplies accessors.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;
import unnamed.PriceFormatter;

@Data
public class DiyValue implements Serializable {

    private String name;    //展示的文字
    private boolean value;    //真实的值
    private boolean isSelect = false;
    private boolean isDiscount = false;
    private String discountStr;

    /**
     * Because this constructor is declared, Lombok generates no no-arg constructor, so each
     * instance starts with a name.
     */
    public DiyValue(String text) {
        setName(text);
    }

    //获取string 转int
    public int getInt() {
        // The result comes from name alone, via PriceFormatter.toInt; value plays no part.
        return PriceFormatter.toInt(name);
    }
}
