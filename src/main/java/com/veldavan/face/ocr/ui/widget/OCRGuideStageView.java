/*
 * Three-step progress indicator for document capture: front side, then back side, then liveness.
 * Construction fills the step labels with localized texts and caches the themed stage drawables
 * and four colors. setStage maps one step to a state for each icon (current, finished or pending)
 * and colors the two connecting lines and the three labels to match. Each icon gets the themed
 * drawable when one exists and a fallback resource otherwise.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import elnedor.OcrContentView;

import unnamed.AppContextHolder;
import unnamed.OcrStage;
import unnamed.OcrThemeResources;
import unnamed.OcrViewCallbacks.GuideStageCallback;

/**
 * 证件扫描流程：
 * <p>
 * 正面---->反面--->活体
 */
public class OCRGuideStageView extends OcrContentView implements GuideStageCallback {

    /**
     * Icon views are TextViews, so setStage can clear their text when a step is finished.
     */
    public final TextView backIconView;
    public final TextView livenessIconView;
    public final TextView frontIconView;
    public final TextView frontTextView;
    public final TextView backTextView;
    public final TextView livenessTextView;

    /**
     * Theme drawables for the current, pending and finished icon states; any may be null, which
     * makes setStage use a resource id instead.
     */
    public final Drawable frontDrawable;
    public final Drawable defaultDrawable;
    public final Drawable finishDrawable;

    /**
     * Resolved once in the constructor, so later theme changes are not reflected.
     */
    public final int selectedTxtColor, defaultTxtColor, lineSelectedColor, lineDefaultColor;

    public OCRGuideStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the field lookups below; contentView is the inherited root view, and when it
        // is null the labels keep the texts the layout defines.
        setTexts(contentView);

        // 三个图标
        frontIconView = findViewById(R.id.img_stage_idcard_front);
        backIconView = findViewById(R.id.img_stage_idcard_back);
        livenessIconView = findViewById(R.id.img_stage_liveness);

        // 三个说明
        frontTextView = findViewById(R.id.txt_stage_idcard_front);
        backTextView = findViewById(R.id.txt_stage_idcard_back);
        livenessTextView = findViewById(R.id.txt_stage_liveness);

        frontDrawable = OcrThemeResources.getStageCurrentDrawable();
        defaultDrawable = OcrThemeResources.getStageDefaultDrawable();
        finishDrawable = OcrThemeResources.getStageFinishDrawable();

        selectedTxtColor = OcrThemeResources.getDocConfig().getStageSelectedTxtColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text);
        defaultTxtColor = OcrThemeResources.getDocConfig().getStageDefaultTxtColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_gray_text);
        lineSelectedColor = OcrThemeResources.getDocConfig().getStageLineSelectedColor(AppContextHolder.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme"));
        lineDefaultColor = OcrThemeResources.getDocConfig().getStageLineDefaultColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_gray_line);
    }

    /**
     * Finds the labels under the given view rather than through the fields, so it works before
     * those fields are assigned.
     */
    public void setTexts(final View contentView) {
        if (contentView == null) {
            return;
        }
        // 三个说明
        TextView txtFront = contentView.findViewById(R.id.txt_stage_idcard_front);
        if (txtFront != null) {
            txtFront.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_front_simple, "stageFrontTips"));
        }

        TextView txtBack = contentView.findViewById(R.id.txt_stage_idcard_back);
        if (txtBack != null) {
            txtBack.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_back_simple, "stageBackTips"));
        }

        TextView txtLiveness = contentView.findViewById(R.id.txt_stage_liveness);
        if (txtLiveness != null) {
            // The liveness label reuses the face name string as its fallback text.
            txtLiveness.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_face_name, "stageLivenessTips"));
        }
    }

    @Override
    public int getLayoutID() {
            return R.layout.dtf_ocr_section_layout_stage;
    }

    @Override
    public void setStage(final OcrStage.Step step) {
        // Every value stays 0 or null for a step that matches none of the three branches,
        // including null.
        int leftLineBgColor = 0;
        int rightLineBgColor = 0;

        Drawable frontIconBg = null;
        Drawable backIconBg = null;
        Drawable livenessIconBg = null;
        int frontIcon = 0;
        int backIcon = 0;
        int livenessIcon = 0;

        int frontColor = 0;
        int backColor = 0;
        int livenessColor = 0;

        // STEP:1  // 证件正面
        if (OcrStage.Step.DTFOCRVerifyFront == step) {
            leftLineBgColor = lineDefaultColor;
            rightLineBgColor = lineDefaultColor;

            frontIcon = ResourceUtil.getResourceID("comm_stage_icon");
            frontIconBg = frontDrawable;

            backIcon = R.mipmap.dtf_comm_stage_gray_icon;
            backIconBg = defaultDrawable;

            livenessIcon = R.mipmap.dtf_comm_stage_gray_icon;
            livenessIconBg = defaultDrawable;

            frontColor = selectedTxtColor;
            backColor = defaultTxtColor;
            livenessColor = defaultTxtColor;
        }
        // STEP:2 // 证件反面
        else if (OcrStage.Step.DTFOCRVerifyBack == step) {
            // Back step: left line selected and right line default; front finished, back current,
            // liveness pending, and the front and back labels highlighted.
            leftLineBgColor = lineSelectedColor;
            rightLineBgColor = lineDefaultColor;

            frontIcon = ResourceUtil.getResourceID("comm_stage_finish_icon");
            frontIconView.setText("");
            frontIconBg = finishDrawable;

            backIcon = ResourceUtil.getResourceID("comm_stage_icon");
            backIconBg = frontDrawable;

            livenessIcon = R.mipmap.dtf_comm_stage_gray_icon;
            livenessIconBg = defaultDrawable;

            frontColor = selectedTxtColor;
            backColor = selectedTxtColor;
            livenessColor = defaultTxtColor;

        }
        // STEP:3 // 过渡到活体
        else if (OcrStage.Step.DTFOCRVerifyTransition == step) {
            // Transition step: both lines selected, front and back finished with their text
            // cleared, liveness current, and all three labels highlighted.
            leftLineBgColor = lineSelectedColor;
            rightLineBgColor = lineSelectedColor;

            frontIconView.setText("");
            frontIcon = ResourceUtil.getResourceID("comm_stage_finish_icon");
            frontIconBg = finishDrawable;

            backIconView.setText("");
            backIcon = ResourceUtil.getResourceID("comm_stage_finish_icon");
            backIconBg = finishDrawable;

            livenessIcon = ResourceUtil.getResourceID("comm_stage_icon");
            livenessIconBg = frontDrawable;

            frontColor = selectedTxtColor;
            backColor = selectedTxtColor;
            livenessColor = selectedTxtColor;
        }

        // With no matched step both lines get color 0, which is fully transparent.
        View leftLine = findViewById(R.id.ocr_stage_line_left);
        if (leftLine != null) {
            leftLine.setBackgroundColor(leftLineBgColor);
        }
        View rightLine = findViewById(R.id.ocr_stage_line_right);
        if (rightLine != null) {
            rightLine.setBackgroundColor(rightLineBgColor);
        }

        // The themed drawable wins and the resource id is used only when it is null; for an
        // unmatched step both are unset, and setBackgroundResource(0) removes the background.
        if (frontIconView != null) {
            if (frontIconBg != null) {
                frontIconView.setBackground(frontIconBg);
            } else {
                frontIconView.setBackgroundResource(frontIcon);
            }
        }
        if (backIconView != null) {
            if (backIconBg != null) {
                // Each cached drawable is one instance that can be set on two icon views at once,
                // as defaultDrawable is for back and liveness in the front step.
                backIconView.setBackground(backIconBg);
            } else {
                backIconView.setBackgroundResource(backIcon);
            }
        }
        if (livenessIconView != null) {
            if (livenessIconBg != null) {
                livenessIconView.setBackground(livenessIconBg);
            } else {
                livenessIconView.setBackgroundResource(livenessIcon);
            }
        }

        // For an unmatched step label color 0 makes the text transparent.
        if (frontTextView != null) {
            frontTextView.setTextColor(frontColor);
        }
        if (backTextView != null) {
            backTextView.setTextColor(backColor);
        }
        if (livenessTextView != null) {
            livenessTextView.setTextColor(livenessColor);
        }

    }
}
