/*
 * Delivers a font request's outcome to a no2.d callback by posting it on a Handler, so the
 * callback runs on that handler's thread, not the caller's. onResult routes a ko2.e: when a() is
 * true its Typeface field a goes to the callback's b, otherwise its int b goes to the callback's
 * a. The one-argument constructor takes its Handler from ic0.a().
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class FontCallbackHandler {
    @fz4
    public final no2.d callback;

    @fz4
    public final Handler handler;

    public FontCallbackHandler(@fz4 no2.d callback, @fz4 Handler callbackHandler) {
        this.callback = callback;
        this.handler = callbackHandler;
    }

    public FontCallbackHandler(@fz4 no2.d callback) {
        this.callback = callback;
        this.handler = ic0.a();
    }

    public final void notifyFailure(final int reason) {
        final no2.d currentCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentCallback.a(reason);
            }
        });
    }

    public void onResult(@fz4 ko2.e result) {
        if (result.a()) {
            notifySuccess(result.a);
        } else {
            notifyFailure(result.b);
        }
    }

    public final void notifySuccess(@fz4 final Typeface typeface) {
        final no2.d currentCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentCallback.b(typeface);
            }
        });
    }
}
