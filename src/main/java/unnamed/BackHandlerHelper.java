/*
 * Connects a BackHandler to the platform back-invoked dispatcher found from a View, choosing an
 * implementation by API level when the object is built. On 34 and above an animation callback
 * forwards start, progress, cancel and invoke events, on 33 only invoke is forwarded, and below 33
 * there is none, so every register and release call does nothing. The implementation holds at most
 * one registered callback, and registering while one is held is ignored, so release must run
 * before the priority can change. enable registers with overlay priority and disable releases.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BackHandlerHelper {
    @NonNull
    public final BackHandler owner;
    /**
     * Chosen once per instance when the object is built; null below API 33.
     */
    @Nullable
    public final BackCallbackImpl callbackImpl = createImpl();
    @NonNull
    public final View view;

    public <T extends View & BackHandler> BackHandlerHelper(@NonNull T owner) {
        // The same object serves as both the handler and the View used to find the dispatcher.
        this((BackHandler) owner, owner);
    }

    public BackHandlerHelper(@NonNull BackHandler owner, @NonNull View view) {
        this.owner = owner;
        this.view = view;
    }

    @Nullable
    public static BackCallbackImpl createImpl() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new Api34Impl();
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return new Api33Impl();
        }
        return null;
    }

    /**
     * Returns true on API 33 and above, where createImpl supplies an implementation.
     */
    public boolean isRegistered() {
        return callbackImpl != null;
    }

    public void disable() {
        release();
    }

    public void enable() {
        setRegistered(true);
    }

    public void release() {
        BackCallbackImpl backCallbackImpl = callbackImpl;
        if (backCallbackImpl != null) {
            backCallbackImpl.unregister(view);
        }
    }

    public final void setRegistered(boolean enabled) {
        BackCallbackImpl backCallbackImpl = callbackImpl;
        if (backCallbackImpl != null) {
            backCallbackImpl.register(owner, view, enabled);
        }
    }

    public interface BackCallbackImpl {
        void register(@NonNull BackHandler backHandler, @NonNull View owner, boolean enabled);
        void unregister(@NonNull View owner);
    }

    @RequiresApi(33)
    public static class Api33Impl implements BackCallbackImpl {
        @Nullable
        public OnBackInvokedCallback callback;

        public Api33Impl() {
        }

        public boolean hasCallback() {
            return callback != null;
        }

        @Override
        @DoNotInline
        public void unregister(@NonNull View owner) {
            OnBackInvokedDispatcher dispatcher;
            // If no dispatcher is found, the callback is kept, so a later register call stays a
            // no-op.
            if (callback != null && (dispatcher = owner.findOnBackInvokedDispatcher()) != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
                callback = null;
            }
        }

        @Override
        @DoNotInline
        public void register(@NonNull BackHandler backHandler, @NonNull View owner, boolean enabled) {
            // A held callback makes this a no-op, so the enabled flag only takes effect on the
            // first registration after an unregister.
            if (callback == null) {
                OnBackInvokedDispatcher dispatcher = owner.findOnBackInvokedDispatcher();
                if (dispatcher != null) {
                    // enabled selects overlay priority, otherwise default priority; the callback
                    // is stored in the same expression so unregister can later remove exactly this
                    // instance.
                    dispatcher.registerOnBackInvokedCallback(enabled ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                            callback = createCallback(backHandler));
                }
            }
        }

        public OnBackInvokedCallback createCallback(@NonNull BackHandler backHandler) {
            return backHandler::handleBackInvoked;
        }
    }

    @RequiresApi(34)
    public static class Api34Impl extends Api33Impl {
        public Api34Impl() {
            super();
        }

        @Override
        public OnBackInvokedCallback createCallback(@NonNull BackHandler backHandler) {
            return new OnBackAnimationCallback() {
                @Override
                public void onBackProgressed(@NonNull BackEvent backEvent) {
                    // Events arriving after unregister cleared the callback are dropped;
                    // onBackInvoked has no such check.
                    if (!hasCallback()) {
                        return;
                    }
                    backHandler.updateBackProgress(new BackEventWrapper(backEvent));
                }

                @Override
                public void onBackInvoked() {
                    backHandler.handleBackInvoked();
                }

                @Override
                public void onBackCancelled() {
                    if (!hasCallback()) {
                        return;
                    }
                    backHandler.cancelBackProgress();
                }

                @Override
                public void onBackStarted(@NonNull BackEvent backEvent) {
                    if (!hasCallback()) {
                        return;
                    }
                    backHandler.startBackProgress(new BackEventWrapper(backEvent));
                }
            };
        }
    }
}
