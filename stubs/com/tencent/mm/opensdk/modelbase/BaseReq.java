// Stand-in for the WeChat open SDK (a billing service, not rebuilt): a request to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String openId;

    public abstract int getType();
}
