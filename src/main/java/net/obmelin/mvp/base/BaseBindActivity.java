/*
 * Base activity for MVP screens that binds views with ButterKnife and shares app-level helpers.
 * These are the application singleton, a container for swapping fragments, intents that open
 * ContentActivity with a chosen fragment type, and error handling that signs the user out on a
 * token failure. The binder created in bindUI is kept until onDestroy releases it.
 */
package net.obmelin.mvp.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BaseActivity;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.mvp.activity.ContentActivity;

public abstract class BaseBindActivity <V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity<V, P> {

    private Unbinder bind;


    @Override
    protected abstract int getRootViewId() ;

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
        replaceFragment(R.id.fragmentContent,fragment);
    }

    /**
     * The type travels as the "key_fragment" extra of an intent aimed at ContentActivity.
     */
    protected Intent getFragmentIntent(int type){
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", type);
        return intent;
    }

    protected Intent getContentActivityIntent() {
        return new Intent(this,ContentActivity.class);
    }

    public void onError(Throwable e) {
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
        } else {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void bindUI() {
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder is null when bindUI never ran, so only one that was actually created is
        // released.
        if (bind!= null){
            bind.unbind();
        }
    }
}
