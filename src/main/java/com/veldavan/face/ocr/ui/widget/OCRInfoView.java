/*
 * Form where the user checks and edits the recognized name and document number. The constructor
 * applies localized titles, hints and DocConfig colors, themes the notice row and wires two clear
 * buttons to one shared listener. setInfo writes values into the two input fields, and getInfo
 * reads back whatever they hold at that moment, user edits included, into a new OCRInfo. Both look
 * the fields up by id on each call.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import elnedor.OcrContentView;

import unnamed.AppContextHolder;
import unnamed.OcrThemeResources;
import unnamed.OcrViewCallbacks.InfoViewCallback;
import unnamed.ViewBackgroundUtil;

/**
 * OCR用户填写识别结果页
 */
public class OCRInfoView extends OcrContentView implements InfoViewCallback {

    public OCRInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every lookup is null-checked, so a layout without a given view simply skips its styling.
        final TextView nameTitle = findViewById(R.id.dtf_ocr_idcard_name_title);
        if (nameTitle != null) {
            nameTitle.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certname, "certNameTitle"));
            nameTitle.setTextColor(OcrThemeResources.getDocConfig().getInfoCertNameColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        final TextView numberTitle = findViewById(R.id.dtf_ocr_idcard_number_title);
        if (numberTitle != null) {
            numberTitle.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certno, "certNoTitle"));
            numberTitle.setTextColor(OcrThemeResources.getDocConfig().getInfoCertNoColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        final TextView recheckTip = findViewById(R.id.dtf_ocr_identity_recheck_tip);
        if (recheckTip != null) {
            recheckTip.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_confirm, "resultCheckTips"));
            recheckTip.setTextColor(OcrThemeResources.getDocConfig().getInfoNoticeTxtColor(AppContextHolder.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));
        }

        // 清除按钮
        Drawable closeEditBg = OcrThemeResources.getCleanInputDrawable();
        View closeNameBtn = findViewById(R.id.iv_clean_name);
        if (closeNameBtn != null) {
            // cleanClickListener is a field initializer, which runs after super() and before this
            // body, so it is already set here even though it is declared further down.
            closeNameBtn.setOnClickListener(cleanClickListener);
            if (null != closeEditBg) {
                ViewBackgroundUtil.setBackground(closeNameBtn, closeEditBg);
            }
        }

        ImageView closeNoBtn = findViewById(R.id.iv_clean_no);
        if (closeNoBtn != null) {
            closeNoBtn.setOnClickListener(cleanClickListener);

            if (null != closeEditBg) {
                ViewBackgroundUtil.setBackground(closeNoBtn, closeEditBg);
            }
        }

        LinearLayout llNoticeContainer = findViewById(R.id.ll_notice_container);
        if (null != llNoticeContainer) {
            // The fallback color is passed here as a resource name rather than as an id.
            llNoticeContainer.setBackgroundColor(OcrThemeResources.getDocConfig().getInfoNoticeBgColor(AppContextHolder.getInstance().getContext(), "dtf_ocr_notice_bg"));
        }

        View noticeIconView = findViewById(R.id.iv_notice_icon);
        if (noticeIconView != null) {
            // Themed drawable if provided, otherwise a resource looked up by name.
            Drawable bg = OcrThemeResources.getNoticeIconDrawable();
            if(bg == null){
                noticeIconView.setBackgroundResource(ResourceUtil.getResourceID("dtf_ocr_icon_notice"));
            }else{
                ViewBackgroundUtil.setBackground(noticeIconView, bg);
            }
        }

        EditText editName = findViewById(R.id.ocr_identity_info_name);
        if (editName != null) {
            // Typed text and hint colors come from separate DocConfig settings.
            editName.setTextColor(OcrThemeResources.getDocConfig().getResultCertNameColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
            editName.setHintTextColor(OcrThemeResources.getDocConfig().getInfoHintColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_result_hint));
            editName.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_name_hint, "certNameHint"));
        }

        EditText editIDCard = findViewById(R.id.ocr_identity_info_idcard);
        if (editIDCard != null) {
            editIDCard.setTextColor(OcrThemeResources.getDocConfig().getResultCertNoColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
            editIDCard.setHintTextColor(OcrThemeResources.getDocConfig().getInfoHintColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_result_hint));
            editIDCard.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_no_hint, "certNoHint"));
        }
    }

    @Override
    public int getLayoutID() {
            return R.layout.dtf_ocr_section_layout_idcard_infos;
    }

    @Override
    public void setInfo(final String name, final String idcard) {

        final TextView editName = findViewById(R.id.ocr_identity_info_name);
        if (editName != null) {
            // A null name or number leaves the field empty, since TextView treats null text as
            // empty.
            editName.setText(name);
        }

        final TextView editIDCard = findViewById(R.id.ocr_identity_info_idcard);
        if (editIDCard != null) {
            editIDCard.setText(idcard);
        }
    }

    @Override
    public OCRInfo getInfo() {
        // If a view is missing, the matching OCRInfo member keeps the value a new OCRInfo starts
        // with.
        OCRInfo ocrInfo = new OCRInfo();

        final TextView editName = findViewById(R.id.ocr_identity_info_name);
        if (editName != null) {
            // The text exactly as currently shown, possibly edited by the user, with no trimming
            // or validation.
            ocrInfo.certName = editName.getText().toString();
        }

        final TextView editIDCard = findViewById(R.id.ocr_identity_info_idcard);
        if (editIDCard != null) {
            ocrInfo.certNo = editIDCard.getText().toString();
        }
        return ocrInfo;
    }

    public final View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the clicked clear button to its input; any other view yields -1, which is
            // View.NO_ID, and findViewById returns null for it, so nothing is cleared.
            final int inputViewId =
                    v.getId() == R.id.iv_clean_name ? R.id.ocr_identity_info_name :
                            v.getId() == R.id.iv_clean_no ? R.id.ocr_identity_info_idcard : -1;

            final EditText textView = findViewById(inputViewId);
            if (textView != null) {
                textView.setText("");
            }

        }
    };
}
