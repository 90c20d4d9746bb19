package com.brivorio.base_ui.net;

/**
 * content:网络变化监听
 */

public interface NetChangeObserver {

    //网络连接
    void onNetConnected(NetUtils.NetType type);

    //网络断开
    void onNetDisConnect();
}
