/*
 * Static screen introducing the liveness step: the constructor sets a localized title and message
 * with DocConfig colors and, when the theme supplies one, replaces the guide image. Nothing
 * changes after construction, and any view missing from the layout is skipped.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;

import elnedor.OcrContentView;

import unnamed.AppContextHolder;
import unnamed.OcrThemeResources;

/**
 * 活体引导页
 */
public class OCRLivenessGuideView extends OcrContentView {

    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 标题
        final TextView title = findViewById(R.id.dtf_ocr_goto_liveness_title);
        if (title != null) {
            // Texts are resolved with the application context from AppContextHolder instead of the
            // view's own context.
            title.setText(MultiLangUtils.getDocLanguageValue(
                    AppContextHolder.getInstance().getContext(),  R.string.dtf_face_name,"livenessTips"));
            title.setTextColor(OcrThemeResources.getDocConfig().getLivenessTipsColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        // 说明
        final TextView message = findViewById(R.id.dtf_ocr_goto_liveness_message);
        if (message != null) {
            message.setText(MultiLangUtils.getDocLanguageValue(
                    AppContextHolder.getInstance().getContext(),  R.string.dtf_ocr_take_photo_tips,"livenessMsg"));
            message.setTextColor(OcrThemeResources.getDocConfig().getLivenessMsgColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_liveness_hint));

        }

        final ImageView guideIcon = findViewById(R.id.iv_liveness_guide);
        if (guideIcon != null) {
            Bitmap guideIconBitmap = OcrThemeResources.getLivenessGuideImage();
            // Without a themed bitmap the image defined in the layout stays.
            if (guideIconBitmap != null) {
                guideIcon.setImageBitmap(guideIconBitmap);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_liveness_guide;
    }
}
