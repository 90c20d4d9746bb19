/*
 * One dial-pad key: its label, letter hint and dtmf value, with Lombok accessors.
 */
package net.obmelin.model;

import lombok.Data;
import unnamed.StatusProvider;

/**
 * 拨号盘数据
 */
@Data
public class KeyPadBean implements StatusProvider {

    private int dtmf;

    private String num;

    /**
     * 字母提示
     */
    private String subject;

    /**
     * Because this is the only constructor, every instance needs all three values.
     */
    public KeyPadBean(String num, String subject, int dtmf) {
        this.num = num;
        this.subject = subject;
        this.dtmf = dtmf;
    }

    @Override
    public boolean getStatus() {
        // Constant false, whatever the fields hold.
        return false;
    }

    public static final int NUMBER = 0;
}
