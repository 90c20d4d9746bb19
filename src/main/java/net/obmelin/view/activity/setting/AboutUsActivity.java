package net.obmelin.view.activity.setting;

import android.content.pm.PackageManager;
import android.widget.TextView;

import net.obmelin.R;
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
        TextView version = findViewById(R.id.version_tv);
        try {
            version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }
}
