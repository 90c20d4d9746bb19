/*
 * Serializable contact with Lombok accessors; getPinyin is written out to implement Indexable.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;
import unnamed.Indexable;
import androidx.annotation.NonNull;

@Data
public class MyContacts implements Indexable, Serializable {
    private String name;
    private String phone;
    private String pinyin;
    private String email;
    /**
     * Lombok names its accessors isTalk() and setTalk(boolean).
     */
    private boolean isTalk;
    private int id;

    @Override
    @NonNull
    public String getPinyin() {
        return pinyin;
    }

}
