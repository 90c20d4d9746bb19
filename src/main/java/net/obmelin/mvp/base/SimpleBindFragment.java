/*
 * Bound fragment base without a typed presenter: ButterKnife binds fields against the root view
 * handed to bindUI, and the binder is released in onDestroy. It also supplies the application
 * singleton, child fragment swapping and ContentActivity intents carrying a "key_fragment" type.
 * Error handling signs out on a token failure and otherwise toasts the message.
 */
package net.obmelin.mvp.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.SimpleFragment;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.mvp.activity.ContentActivity;

public abstract class SimpleBindFragment extends SimpleFragment {

    private Unbinder bind;


    public void onCompleted() {

    }

    public void showProgress() {

    }

    @Override
    public BaseApplication getApp() {
        return App.getInstance();
    }

    protected App getAppApplication() {
        return App.getInstance();
    }

    public void replaceFragment(Fragment fragment){
        replaceChildFragment(R.id.fragmentContent,fragment);
    }

    protected Intent getFragmentIntent(int type){
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", type);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(getContext(),ContentActivity.class);
    }

    public void onError(Throwable e) {
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void bindUI(View rootView) {
        bind = ButterKnife.bind(this, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // No binder exists if bindUI was never called, so the release is skipped then.
        if (bind!= null){
            bind.unbind();
        }
    }
}
