/*
 * Fills the about screen; initView relies on the layout set in initLayout and shows the version
 * after a V, e.g. 2.3 reads V2.3.
 */
package net.obmelin.view.activity.setting;

import android.widget.TextView;

import net.obmelin.R;
import net.obmelin.util.UIUtil;
import net.obmelin.view.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.about_us));
        ((TextView) findViewById(R.id.version_tv)).setText("V" + UIUtil.getVersionNumber(this));
    }
}
