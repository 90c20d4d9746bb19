package net.obmelin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivorio.base_ui.util.SystemsUtils;

import net.obmelin.R;
import net.obmelin.minmodel.update.UpVertronFactory;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.presenter.AboutUsPresenter;
import net.obmelin.mvp.view.IAboutUsView;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

/**
 * The app's version, the update check, the privacy policy and customer support.
 */
public class AboutUsActivity extends BaseBindActivity<IAboutUsView, AboutUsPresenter> implements IAboutUsView {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private UpVertronFactory mFactory;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_about;
    }

    @NonNull
    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(getApp());
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        tvVersion.setText(getString(R.string.version_text, SystemsUtils.getVersionName(this)));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_check_update, R.id.tv_privacy_policy, R.id.tv_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_update:
                getPresenter().getUpdateBrivorio();
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.tv_support:
                startActivity(new Intent(this, SupportActivity.class));
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        super.onError(e);
    }

    /**
     * Same rule as the main screen: a higher version of this package offers the download.
     */
    @Override
    public void onBrivorio(String url, String version, String packageName) {
        hiddenLoading();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version) || !TextUtils.equals(packageName, "net.obmelin")
                || UIUtil.compareVersionNames(SystemsUtils.getVersionName(this), version) >= 0) {
            showToast(R.string.latest_version);
            return;
        }
        if (mFactory == null) {
            mFactory = new UpVertronFactory(this);
        }
        mFactory.showUpdateDialog(url);
    }
}
