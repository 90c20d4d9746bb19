package net.obmelin.mvp.activity.login_reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.obmelin.R;

/**
 * The first screen of a signed-out user: log in with a phone number, or register one.
 */
public class LoginStartActivity extends AppCompatActivity {

    /**
     * Finishes the calling activity, so Back leaves the app instead of returning to it.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginStartActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_start);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_register:
                RegActivity.start(this, 1);
                break;
        }
    }
}
