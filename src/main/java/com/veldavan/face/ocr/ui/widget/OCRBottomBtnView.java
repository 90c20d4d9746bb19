/*
 * Bottom action button whose label, enabled state and colors are driven through updateButton. The
 * constructor finds the button, forwards its clicks to a listener stored by setOnClickListener,
 * and resolves the four colors from DocConfig once, so theme changes after construction are not
 * picked up.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.ResourceUtil;

import elnedor.OcrContentView;

import unnamed.AppContextHolder;
import unnamed.OcrThemeResources;
import unnamed.OcrViewCallbacks.BottomBtnCallback;

/**
 * 动态按钮
 */
public class OCRBottomBtnView extends OcrContentView implements BottomBtnCallback {

    /**
     * Null if the layout lacks the button, in which case clicks are never forwarded and
     * updateButton does nothing.
     */
    public final Button nextButton;

    public OnClickListener clickListener;

    /**
     * -1 only until the constructor overwrites all four with DocConfig values.
     */
    public int nextBgColor = -1;
    public int nextTxtColor = -1;
    public int nextDisableBgColor = -1;
    public int nextDisableTxtColor = -1;

    public OCRBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nextButton = findViewById(R.id.ocr_comm_next_button);
        if (nextButton != null) {
            // The button's own listener stays fixed and reads clickListener at click time, so a
            // listener set later still receives clicks.
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The forwarded call receives null, not the clicked view.
                        clickListener.onClick(null);
                    }
                }
            });
        }

        nextBgColor = OcrThemeResources.getDocConfig().getNextBgColor(AppContextHolder.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme"));
        nextTxtColor = OcrThemeResources.getDocConfig().getNextTxtColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_white);
        nextDisableBgColor = OcrThemeResources.getDocConfig().getNextDisableBgColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_gray_line);
        nextDisableTxtColor = OcrThemeResources.getDocConfig().getNextDisableTxtColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_white);
    }

    @Override
    public void updateButton(String text, boolean isClickable) {
        if (nextButton != null) {
            // Null or empty text keeps the current label, so callers can change only the enabled
            // state.
            if (!TextUtils.isEmpty(text)) {
                nextButton.setText(text);
            }
            Drawable bg = nextButton.getBackground();
            // Only a plain color background is recolored; any other drawable keeps its look while
            // text color and enabled state still change.
            if (bg instanceof ColorDrawable) {
                ((ColorDrawable) bg).setColor(isClickable ? nextBgColor : nextDisableBgColor);
            }

            nextButton.setEnabled(isClickable);
            nextButton.setTextColor(isClickable ? nextTxtColor : nextDisableTxtColor);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_bottom_btn;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Does not attach to this view itself; the stored listener is invoked only for clicks on
        // nextButton.
        clickListener = listener;
    }
}
