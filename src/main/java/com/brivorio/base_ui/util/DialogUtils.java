/*
 * Builds Android dialogs around a supplied content view. A Builder collects padding, gravity,
 * animation, shadow and cancel options into a private Params object. One of its create methods
 * picks a theme and passes the new Dialog through setDialog, which applies window size, position,
 * animation, content view and cancel behaviour. BuilderLoading is a shortcut that inflates the
 * loading layout and builds a centred load dialog. Unset options keep the Params defaults: bottom
 * gravity, the bottom-rising animation, shadow on, cancellable and zero padding.
 */
package com.brivorio.base_ui.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivorio.base_ui.R;

public class DialogUtils {

    /**
     * Shadow is on here, which the two-argument version turns into a dialog the user cannot
     * cancel.
     */
    public static Dialog BuilderLoading(@NonNull Context context) {
        return BuilderLoading(context, true);
    }

    /**
     * Cancellability is the inverse of isShadow: true gives a dialog that back and outside touches
     * cannot dismiss, false gives one they can.
     */
    public static Dialog BuilderLoading(@NonNull Context context, boolean isShadow) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_av_dialog, null, false);
        // The second setShadow overrides the first, and createLoad picks its theme without reading
        // isShadow, so here the flag only drives cancellation.
        return new Builder(context, view)
                .setShadow(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                .setShadow(isShadow)
                .setCanCancel(!isShadow)
                .createLoad();
    }

    /**
     * Each Builder owns a fresh Params, so settings do not carry over between builders. The
     * setters return this for chaining and must run before a create call, which reads Params at
     * that moment.
     */
    public static class Builder {

        private Context context;
        private Params params;

        public Builder(Context context, View layout) {
            this.context = context;
            this.params = new Params();
            this.params.layout = layout;
        }

        // 是否添加shadow
        public Builder setShadow(boolean setShadow) {
            params.isShadow = setShadow;
            return this;
        }

        // 取消的状态
        public Builder setCanCancel(boolean canCancel) {
            params.canCancel = canCancel;
            return this;
        }

        // 设置显示位置
        public Builder setWindowGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        // 设置动画
        public Builder setWindowAnimations(@StyleRes int animations) {
            params.windowAnimations = animations;
            return this;
        }

        public Builder setLeft(int left) {
            params.left = left;
            return this;
        }

        public Builder setRight(int right) {
            params.right = right;
            return this;
        }

        public Builder setTop(int top) {
            params.top = top;
            return this;
        }

        public Builder setBottom(int bottom) {
            params.bottom = bottom;
            return this;
        }

        /**
         * isShadow chooses between the plain dialog theme and the load-dialog theme; the height
         * wraps the content.
         */
        public Dialog create() {
            return setDialog(new Dialog(context, params.isShadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_LoadDialog), false);
        }

        // 设置Loading
        public Dialog createLoad() {
            return setDialog(new Dialog(context, R.style.Theme_Light_NoTitle_LoadDialog), false);
        }

        /**
         * Full-height variant: setDialog receives isFull true, so the window height is
         * MATCH_PARENT.
         */
        public Dialog createUpDate() {
            return setDialog(new Dialog(context, R.style.Theme_Light_NoTitle_Dialog), true);
        }

        /**
         * The caller supplies the theme; the window is full width and full height, like
         * createUpDate.
         */
        public Dialog createCenter(int themeResId) {
            return setDialog(new Dialog(context, themeResId), true);
        }

        /**
         * Shared final step for every create method: width is always MATCH_PARENT, and isFull
         * picks MATCH_PARENT or WRAP_CONTENT height.
         */
        private Dialog setDialog(Dialog dialog, boolean isFull) {
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            // Padding goes on the decor view, so the Params margins show around the content inside
            // the full-width window.
            decorView.setPadding(params.left, params.top, params.right, params.bottom);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = isFull ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            // The size is written back first; setGravity and setWindowAnimations then update the
            // same window attributes.
            window.setAttributes(layoutParams);
            window.setGravity(params.gravity);
            window.setWindowAnimations(params.windowAnimations);
            dialog.setContentView(params.layout);

            // One flag controls both outside-touch cancel and back-key cancel.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            return dialog;
        }
    }

    /**
     * Every Builder starts from these defaults until a setter overrides them.
     */
    private final static class Params {
        private View layout;

        private boolean isShadow = true;
        private boolean canCancel = true;
        private int gravity = Gravity.BOTTOM;
        private int windowAnimations = R.style.Animation_Bottom_Rising;

        //Padding
        private int left;
        private int right;
        private int top;
        private int bottom;
    }
}
