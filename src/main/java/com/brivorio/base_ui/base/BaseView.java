/*
 * Adds progress, completion and error callbacks to the Mosby view contract.
 */
package com.brivorio.base_ui.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {

    /*** 请求进度 **/
    void showProgress();

    /*** 完成进度 **/
    void onCompleted();

    /*** 错误提示 **/
    void onError(Throwable error);
}
