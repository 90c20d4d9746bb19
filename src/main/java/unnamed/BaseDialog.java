/*
 * Base class for the app's dialogs that defers building them to the first onCreate. There,
 * createView supplies the content, the saved gravity and offset go to the window, registered
 * initializers and window modules run, and initListeners wires events last. showAtLocation records
 * a position before the first show or updates the live window after it. dismiss calls
 * onDestroyView before closing, so subclasses release their views on every dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: the subclass builds the content in createView and wires it in
 * initListeners. A popup-style dialog does not dim the screen behind it.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public final boolean popupStyle;
    private View contentView;
    /**
     * Modules and initializers are applied once, in onCreate, in the order they were added.
     * Anything added after the first show is not applied.
     */
    private final List<DialogModule> modules = new ArrayList<>();
    private final List<DialogInitializer> initializers = new ArrayList<>();
    /**
     * The position defaults to centered with no offset. showAtLocation overwrites these before
     * onCreate reads them.
     */
    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;

    public BaseDialog(Context context, boolean popupStyle) {
        super(context);
        this.popupStyle = popupStyle;
    }

    public abstract View createView();

    public void initListeners() {
    }

    public void onDestroyView() {
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * T is the subclass itself, so the cast lets calls chain with the subclass's own type, as in
     * dialog.setOutsideCancelable(false).
     */
    @SuppressWarnings("unchecked")
    public T setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    public void addModule(DialogModule module) {
        modules.add(module);
    }

    public void addInitializer(DialogInitializer initializer) {
        initializers.add(initializer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is created only here, so getContentView returns null until the dialog is
        // first shown.
        contentView = createView();
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.x = offsetX;
        params.y = offsetY;
        window.setAttributes(params);
        // A popup-style dialog clears FLAG_DIM_BEHIND, so the screen behind it is not darkened.
        if (popupStyle) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Initializers run before modules and modules before initListeners, so listeners see a
        // fully set-up window.
        for (DialogInitializer initializer : initializers) {
            initializer.init(this);
        }
        for (DialogModule module : modules) {
            module.apply(window);
        }
        initListeners();
    }

    public void showAtLocation(int gravity, int x, int y) {
        this.gravity = gravity;
        offsetX = x;
        offsetY = y;
        // Before the first show contentView is null, and the stored values are applied later by
        // onCreate. After that, the window is updated directly because onCreate will not run
        // again.
        if (contentView != null) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        show();
    }

    @Override
    public void dismiss() {
        // onDestroyView runs on each call to dismiss, before the dialog closes. A dialog dismissed
        // twice runs it twice.
        onDestroyView();
        super.dismiss();
    }
}
