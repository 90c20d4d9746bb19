/*
 * Observer base for MyResp streams: stream failures are logged and then reported by their message,
 * responses whose code is not 200 are reported by their message, and only 200 responses reach the
 * two-argument onNext.
 */
package net.obmelin.model;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;

import unnamed.DebugLog;

public abstract class RespModel<T> extends BlockingBaseObserver<MyResp<T>> {
    @Override
    public void onError(@NonNull Throwable e) {
        DebugLog.logError(e.toString());
        onError(e.getMessage());
    }

    @Override
    public void onNext(@NonNull MyResp<T> myResp) {
        // For example, code 500 sends the response message to onError and skips onNext.
        if (myResp.getCode() != 200) {
            onError(myResp.getMessage());
            return;
        }
        onNext(myResp, myResp.getCode());
    }

    public abstract void onNext(@NonNull MyResp<T> t, int code);

    public abstract void onError(@NonNull String msg);
}
