/*
 * Full-screen message panel that either lists photo requirements or reports that a document photo
 * could not be recognized, with a retry action in the error case. The constructor inflates the
 * layout into the view itself and wires the close image to hide the panel. A caller stores a
 * MessageBoxCallBack with setOnClickListener, then calls showPhotoError, which picks localized
 * texts for the chosen mode and hands them, with the stored callback, to updateViews. updateViews
 * applies themed images and colors and binds the retry button, so a callback stored later reaches
 * that button only on the next call.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import unnamed.AppContextHolder;
import unnamed.OcrThemeResources;

/**
 * 错误提醒page
 */
public class OcrPhotoRequiredOverlay extends FrameLayout {
    /**
     * Looked up once in the constructor; if the layout lacks the close image it is null, and both
     * the hide action and the close image theming are skipped.
     */
    public final ImageView closeView;
    /**
     * Read by showPhotoError and passed on to updateViews; while it is null the retry button does
     * nothing.
     */
    public IDTUICallBack.MessageBoxCallBack callBack;

    public OcrPhotoRequiredOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so the panel consumes touches instead of letting them reach the views
        // underneath while it is shown.
        setClickable(true);
        // getLayoutId is called here during construction, so an override in a subclass runs before
        // that subclass's own fields are initialized.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        closeView = findViewById(R.id.ocr_identity_error_page_close);
        if (closeView != null) {
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // INVISIBLE rather than GONE, so the panel keeps its place in the parent
                    // layout while hidden.
                    setVisibility(INVISIBLE);
                }
            });
        }
    }

    public int getLayoutId() {
        return R.layout.dtf_ocr_section_layout_photo_required;
    }

    /**
     * 设置弹窗消息
     *
     * @param isIdentifyError 是否为识别异常
     * @param source          拍照方式。 camera:拍照； 其他:重新上传
     */
    public void showPhotoError(boolean isIdentifyError, String source) {
        Context context = getContext();
        // In requirements mode only the title is filled; the other strings stay empty and the
        // error section that would show them is hidden.
        String title = "";
        String requestTitle = "";
        String requestTips = "";
        String retryText = "";

        boolean isError = isIdentifyError;
        if (isIdentifyError) {
            title = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_identity_error, "dialogIdentityFailTitle");
            requestTitle = MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied, "dialogIdentityFailRequireTitle");
            requestTips = MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied_tips, "dialogIdentityFailRequireMsg");
            // Exact, case-sensitive match: only "camera" gives the retake label, and any other
            // value, including null, gives the re-upload label.
            retryText = "camera".equals(source) ?
                    MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_re_take_photo, "dialogIdentityFailRetry") :
                    MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_idcard_re_upload, "dialogIdentityFailReUpload");
        } else {
            title = MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_take_requirements, "takeRequireTitle");
        }

        // The field value is passed at this moment, so the retry button acts on whatever callback
        // was stored before this call.
        updateViews(isError, title, requestTitle, requestTips, retryText, callBack);

    }

    public void updateViews(boolean isError, String title, String requestTitle, String requestTips, String retryText, IDTUICallBack.MessageBoxCallBack callBack) {
        ImageView takePhotoImageview = findViewById(R.id.img_ocr_identity_take_photo_require);
        if (takePhotoImageview != null) {
            // The themed bitmap for the current mode wins; otherwise one built-in image is chosen
            // by language alone, and it is the same for both modes.
            Bitmap bitmap = isError ? OcrThemeResources.getIdentityErrorImage() : OcrThemeResources.getTakeRequireImage();
            if (bitmap != null) {
                takePhotoImageview.setImageBitmap(bitmap);
            } else {
                    takePhotoImageview.setImageResource(MultiLangUtils.needChinese() ? R.mipmap.dtf_ocr_take_photo_require : R.mipmap.dtf_ocr_take_photo_require_en);
            }
        }

        if (closeView != null) {
            // Without a themed close image the layout's own image stays.
            final Bitmap bitmap = isError ? OcrThemeResources.getIdentityErrorCloseImage() : OcrThemeResources.getTakeRequireCloseImage();
            if (bitmap != null) {
                closeView.setImageBitmap(bitmap);
            }
        }

        TextView titleTv = findViewById(R.id.dtf_ocr_identity_error_title);
        if (titleTv != null) {
            titleTv.setText(title);
            DocConfig config = OcrThemeResources.getDocConfig();
            Context context = AppContextHolder.getInstance().getContext();
            // The error and requirements modes read separate DocConfig title colors, both falling
            // back to the black text resource.
            titleTv.setTextColor(isError ? config.getDialogIdentifyFailTitleColor(context, R.color.dtf_ocr_black_text) : config.getTakeRequestTitleColor(context, R.color.dtf_ocr_black_text));
        }

        View errLayout = findViewById(R.id.ll_identify_err);
        if (errLayout != null) {
            // GONE takes the error section out of the layout entirely in requirements mode.
            errLayout.setVisibility(isError ? VISIBLE : GONE);
        }

        // Only the error mode sets the request title, tips, retry label and retry listener.
        if (isError) {
            TextView requestTitleTv = findViewById(R.id.dtf_ocr_identity_error_request_title);
            if (requestTitleTv != null) {
                requestTitleTv.setText(requestTitle);
                requestTitleTv.setTextColor(OcrThemeResources.getDocConfig().getDialogIdentifyFailTxtColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_black_text));
            }

            TextView requestTipsTv = findViewById(R.id.dtf_ocr_identity_error_request_tips);
            if (requestTipsTv != null) {
                requestTipsTv.setText(requestTips);
                requestTipsTv.setTextColor(OcrThemeResources.getDocConfig().getDialogIdentifyFailHintColor(AppContextHolder.getInstance().getContext(), R.color.dtf_ocr_gray_text));
            }

            TextView retryTextView = findViewById(R.id.ocr_identity_error_retry);
            if (retryTextView != null) {
                retryTextView.setText(retryText);
                retryTextView.setTextColor(ResourceUtil.getResourceID("dtf_ocr_theme"));
                retryTextView.setTextColor(OcrThemeResources.getDocConfig().getDialogIdentifyFailConfirmColor(AppContextHolder.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));

                // A new listener is attached on every error call, replacing the previous one; it
                // captures the callback parameter, not the field.
                retryTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no callback the click does nothing and the panel stays visible;
                        // otherwise the panel is hidden before onOK runs.
                        if (callBack != null) {
                            setVisibility(INVISIBLE);
                            callBack.onOK();
                        }
                    }
                });
            }
        }
    }

    /**
     * Overloads View's setOnClickListener by parameter type; it only stores the callback, which
     * takes effect on the next showPhotoError.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callBack) {
        this.callBack = callBack;
    }

}
