/*
 * Screen for choosing between two call modes, stored as one boolean per logged-in account. initUI
 * reads the flag from shared settings under "key_call_type" plus the login and draws it, clicks
 * flip the in-memory flag, and onPause writes it back, so a choice made here is saved only when
 * the fragment pauses.
 */
package net.obmelin.mvp.fragment.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class SetCallTypeFragment extends BaseSettingFragment {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.iv_voip)
    ImageView ivVoip;
    @BindView(R.id.iv_call_back)
    ImageView ivCallBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * True selects the item_buy_number row and false the item_voip row.
     */
    private boolean isCallType;


    public static SetCallTypeFragment newInstance() {
        SetCallTypeFragment fragment = new SetCallTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initUI() {
        isCallType = App.getSharedUtils().getBoolean("key_call_type" + App.getModel().getLogin());
        setCallType(isCallType);
    }

    /**
     * Exactly one of the two icons gets the _hl drawable: true highlights ivCallBack, false
     * highlights ivVoip.
     */
    public void setCallType(boolean isCallType) {
        ivVoip.setImageResource(isCallType ? R.drawable.setting_profile_ico_gender_choose : R.drawable.setting_profile_ico_gender_choose_hl);
        ivCallBack.setImageResource(isCallType ? R.drawable.setting_profile_ico_gender_choose_hl : R.drawable.setting_profile_ico_gender_choose);
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        RefreshLayoutHelper.init(smartRefreshLayout);
        initListener();
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_set_call_type;
    }

    /**
     * Tapping the row that is already selected returns early and skips the redraw; e.g. with
     * isCallType false, a tap on item_voip does nothing, while a tap on item_buy_number sets it
     * true and redraws.
     */
    @OnClick({R.id.item_voip, R.id.item_buy_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_buy_number:
                if (isCallType) return;
                isCallType = true;
                break;
            case R.id.item_voip:
                if (!isCallType) return;
                isCallType = false;
                break;
        }
        setCallType(isCallType);
    }

    @Override
    public void onPause() {
        super.onPause();
        App.getSharedUtils().startRecord().putBoolean("key_call_type" + App.getModel().getLogin(), isCallType).apply();
    }
}
