package net.obmelin.model.enity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A key of the old keypad: its digit and the letters under it.
 */
public class KeyPadBean implements MultiItemEntity {
    private final String num;
    private final String subject;

    public KeyPadBean(String num, String subject) {
        this.num = num;
        this.subject = subject;
    }

    public String getNum() {
        return num;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
