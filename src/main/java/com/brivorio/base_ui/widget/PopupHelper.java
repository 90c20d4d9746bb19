/*
 * Wraps one PopupWindow and shows it next to an anchor view. The constructor builds the window and
 * records the display size. setContentView sets and measures the content. bindShow and showPopup
 * then place the window with showAsDropDown, using the measured sizes of the anchor and the
 * content. Both show paths read getPopup().getContentView(), so content must be set before either
 * is called.
 */
package com.brivorio.base_ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.brivorio.base_ui.util.DensityUtils;

public class PopupHelper {
    private Context context;
    private PopupWindow popup;
    /**
     * Holds the display size, read once in the constructor. bindShow uses its vertical centre to
     * decide whether the popup opens below or above the anchor.
     */
    private Rect outSize;

    protected Context getContext(){
        return context;
    }
    protected PopupWindow getPopup(){
        return popup;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
    public PopupHelper(@NonNull Context context) {
        this.context = context;
        popup = new PopupWindow(context);
        popup.setWidth(RadioGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        // The empty BitmapDrawable gives the window a background, which works with
        // setOutsideTouchable so that a touch outside the popup closes it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        outSize = new Rect();
        wm.getDefaultDisplay().getRectSize(outSize);
    }

    public PopupHelper setContentView(@LayoutRes int id) {
        return setContentView(LayoutInflater.from(context).inflate(id, null));
    }
    public PopupHelper setContentView(View view){
        if (view == null){return this;}
        getPopup().setContentView(view);
        // Measuring without bounds stores the content's natural size; showPopup reads that size
        // without measuring again.
        view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        return this;
    }
    public PopupHelper setAnimationStyle(@StyleRes int resId){
        getPopup().setAnimationStyle(resId);
        return this;
    }
    public View getContentView(){
        return getPopup().getContentView();
    }
    public void bindShow(View contentView) {
        // Closing first means a repeated call moves an open popup instead of leaving it where it
        // was.
        dismiss();

        int screenY = outSize.centerY();

        int iconHeigth = contentView.getMeasuredHeight();
        int iconWidth = contentView.getMeasuredWidth();

        //先让popupView测量自己
        View popupView = getPopup().getContentView();
        popupView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        //获取测量后的popupView宽高
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeigth = popupView.getMeasuredHeight();

        int xOff = 0;
        int yOff = 0;

        int[] location = new int[2];
        contentView.getLocationOnScreen(location);

        // Compares the anchor's top edge with the display's centre: a display 1920 px high has
        // centre 960, so an anchor at y 300 gets the popup below it, and one at y 1200 gets it
        // above.
        if (screenY > location[1]) {
            //在icon下方显示
            xOff = (iconWidth - popupWidth) >> 1;
            yOff = 0;
        } else {
            //在icon上方显示
            yOff = -(iconHeigth + popupHeigth);
            xOff = (iconWidth - popupWidth) >> 1;
        }
        getPopup().showAsDropDown(contentView, xOff, yOff);
    }

    public void dismiss() {
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        }
    }

    public boolean isShowing() {
        return getPopup().isShowing();
    }

    /**
     * 显示弹出框，已显示时则关闭
     *
     * @param contentView 弹出框的锚点视图
     */
    protected void showPopup(View contentView) {
        // Works as a toggle: an open popup is only closed here.
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        } else {

            int iconWidth = contentView.getMeasuredWidth();
            // Lifts the popup by three anchor heights less the dip2px(5) value; a 40 px anchor
            // gives yOff = dip2px(5) - 120.
            int iconHeigth = contentView.getMeasuredHeight() * 3;

            View popupView = getPopup().getContentView();

            //获取测量后的popupView宽高
            int popupWidth = popupView.getMeasuredWidth();
            int popupHeigth = popupView.getMeasuredHeight();

            int xOff = 0;
            int yOff = 0;

            getPopup().showAsDropDown(contentView, xOff,
                    DensityUtils.dip2px(context, 5) - iconHeigth);
        }
    }
}
