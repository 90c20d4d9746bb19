/*
 * Screen that shows the activity_personality layout through the base bind activity, with a
 * presenter built from the app object and no extra setup after the content view is set.
 */
package net.obmelin.mvp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.brivorio.base_ui.base.BasePresenter;

import net.obmelin.R;
import net.obmelin.mvp.base.BaseBindActivity;

public class PersonalityActivity extends BaseBindActivity {

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>(getApp());
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_personality;
    }
}
