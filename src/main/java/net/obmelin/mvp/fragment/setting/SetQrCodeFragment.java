/*
 * Settings screen that shows the user's display name and a QR code encoding a link with the user's
 * uid, and lets the user save or share that image. On start it fills in the name, then either
 * encodes the QR at once from the uid held by App or asks the presenter for the uid, which arrives
 * in onGetUid. mBitmap is the shared state: the share button, the long-press save popup and
 * onClickCopy do nothing until it exists. Sharing goes through the presenter, whose answer in
 * onLadyShareQr is inserted into the media store and sent through a chooser.
 */
package net.obmelin.mvp.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.brivorio.base_ui.util.DensityUtils;

import java.io.FileNotFoundException;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.LoginData;
import net.obmelin.model.UserBean;
import net.obmelin.util.FileUtils;
import net.obmelin.widget.PopupCope;
import net.obmelin.widget.base.EaseTitleBar;

/**
 * 二维码
 */
public class SetQrCodeFragment extends BaseSettingFragment implements PopupCope.PopupItemClicked {


    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    /**
     * Last encoded QR image; it stays null until encoding succeeds, and each action that uses it
     * checks for null first.
     */
    private Bitmap mBitmap;
    /**
     * Created on the first long press and reused after that; this fragment is registered as its
     * item-click callback.
     */
    private PopupCope popupCope;

    public static SetQrCodeFragment newInstance() {
        SetQrCodeFragment fragment = new SetQrCodeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        RefreshLayoutHelper.init(smartRefreshLayout);
        initListener();
        initData();
    }

    /**
     * The name shown is the first name when one is present; otherwise it is the phone number from
     * the login model, which is also used when there is no UserBean.
     */
    private void initData() {
        UserBean userBean = App.getUserBean();
        LoginData model = App.getModel();
        if (userBean == null) {
            tvName.setText(model.getPhone());
        } else {
            tvName.setText(TextUtils.isEmpty(userBean.getFirstName()) ? model.getPhone() : userBean.getFirstName());
        }
        String mPhpUid = App.getInstance().getmPhpUid();
        // With no uid cached on App, the presenter fetches it by phone and area code and answers
        // through onGetUid; otherwise the code is encoded here, synchronously.
        if (TextUtils.isEmpty(mPhpUid)) {
            getPresenter().getQrCode(model.getPhone(),model.getAreaCode());
        } else {
            String code = "http://qr.example/binding?uid=" + mPhpUid;
            // Size is 204 dp converted to pixels for the current density, e.g. 612 px at density
            // 3.0. A null result leaves the image view unchanged.
            mBitmap = QRCodeEncoder.syncEncodeQRCode(code, DensityUtils.dip2px(getContext(), 204));
            if (mBitmap != null) {
                ivQr.setImageBitmap(mBitmap);
            }
        }

    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is ignored until a bitmap exists; the presenter gets the bitmap and
                // reports back through onLadyShareQr.
                if (mBitmap == null)return;
                getPresenter().getLadyShare(mBitmap);
            }
        });
        ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mBitmap != null) {
                    setCopy(v);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Shows the popup anchored to the pressed view; clicks on its items come back to this
     * fragment.
     */
    private void setCopy(View v){
        if (popupCope == null) {
            popupCope = new PopupCope(getContext());
            popupCope.setOnPopupItemClicked(this);
        }
        popupCope.showQrCode(v);
    }

    @Override
    public void onGetUid(String s) {
        // An empty uid leaves any earlier QR in place. The encoding matches initData, so both
        // paths produce the same link format and pixel size.
        if (TextUtils.isEmpty(s))return;
        String code = "http://qr.example/binding?uid=" + s;
        mBitmap = QRCodeEncoder.syncEncodeQRCode(code, DensityUtils.dip2px(getContext(), 204));
        if (mBitmap != null) {
            ivQr.setImageBitmap(mBitmap);
        }
    }

    @Override
    public void onLadyShareQr(String qrUrl) {
        if (TextUtils.isEmpty(qrUrl)) return;
            share(qrUrl);
    }

    @Override
    public void onClickCopy(View v) {
        if (mBitmap == null){
            return;
        }
        // saveBitmap returns the saved path; a null or empty path selects the failure toast.
        String imagePath = FileUtils.saveBitmap(getContext(), mBitmap);
        showToast(getString(TextUtils.isEmpty(imagePath)? R.string.save_failure : R.string.save_success));
    }



    /**
     * Inserts the image at url into the system gallery and shares the returned content URI,
     * granting read permission so the chosen app can open it. Nothing is shared if the insertion
     * returns no URI.
     */
    private void share(String url) {
        String imageUri = insertImageToSystem(context, url);
        if (TextUtils.isEmpty(imageUri)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Returns the content URI string from MediaStore.insertImage, or the empty string when the
     * file is not found. insertImage can also return null, which the caller's isEmpty check
     * covers.
     */
    private static String insertImageToSystem(Context context, String fileName) {
        String result = "";
        //用内容解析者将图片文件保存到系统中
        try {
            result = MediaStore.Images.Media.insertImage(context.getContentResolver(), fileName, "qrcode", "qrcode");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_qr_code;
    }
}
