/*
 * Mutable holder for face-verification request values plus a message-box callback. The
 * one-argument constructor sets only message and leaves every other field null.
 */
package unnamed;

import com.veldavan.face.api.IDTUICallBack;

public class FaceVerifyConfig {
    public IDTUICallBack.MessageBoxCallBack callback;
    public String extra;
    public String message;
    public String nonce;
    public String sessionId;
    public String signature;
    public String userId;

    public FaceVerifyConfig() {
    }

    public FaceVerifyConfig(String str) {
        this.message = str;
    }
}
