/*
 * Bound base for activities without a typed presenter. It binds views with ButterKnife, frees them
 * in onDestroy and offers the same ContentActivity intent and fragment-replace helpers. Errors
 * become a sign-out, a response-code check or a toast.
 */
package net.obmelin.mvp.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.SimpleActivity;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.mvp.activity.ContentActivity;

public abstract class SimpleBindActivity extends SimpleActivity {

    private Unbinder bind;

    @Override
    public void onCompleted() {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public BaseApplication getApp() {
        return App.getInstance();
    }

    protected App getAppApplication() {
        return App.getInstance();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
        } else {
            // The error message is treated as a numeric code; for example, message "401" reaches
            // CheckResponseCode as 401.
            try {
                ResponseCode.CheckResponseCode(this,Integer.parseInt(e.getMessage()));
            }catch (NumberFormatException e1){
                Log.d("ERROR",e1.getMessage());
                Toast.makeText(this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void replaceFragment(Fragment fragment){
        replaceFragment(R.id.fragmentContent,fragment);
    }

    protected Intent getFragmentIntent(int type){
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", type);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(this,ContentActivity.class);
    }

    @Override
    public void bindUI() {
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind!= null){
            bind.unbind();
        }
    }
}
