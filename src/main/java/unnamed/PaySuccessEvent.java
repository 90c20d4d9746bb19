package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Posted when a payment is confirmed; WeChat payments carry the SDK response.
 */
public class PaySuccessEvent {
    public BaseResp resp;

    public PaySuccessEvent() {
    }

    public PaySuccessEvent(BaseResp resp) {
        this.resp = resp;
    }
}
