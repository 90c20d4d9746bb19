// Stand-in for the WeChat open SDK (a billing service, not rebuilt): command type constants.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
