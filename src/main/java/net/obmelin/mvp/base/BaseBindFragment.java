/*
 * Fragment counterpart of the bound activity base: ButterKnife binds to the root view passed to
 * bindUI, and the binder is released in onDestroy. Errors from a token failure trigger sign-out,
 * while others show their message. Navigation helpers either swap a child fragment into the
 * content container or start ContentActivity with a fragment type extra.
 */
package net.obmelin.mvp.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BaseFragment;
import com.brivorio.base_ui.base.BasePresenter;
import com.brivorio.base_ui.base.BaseView;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.mvp.activity.ContentActivity;

public abstract class BaseBindFragment<V extends BaseView,P extends BasePresenter<V>> extends BaseFragment<V,P>{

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

    public void onError(Throwable e) {
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else {
            showToast(e.getMessage());
        }
    }


    public void replaceFragment(Fragment fragment){
        // Goes through replaceChildFragment with the shared R.id.fragmentContent container id.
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


    protected void startSetAccount(){
        // Reuses getFragmentIntent, so ContentActivity receives 514 as its "key_fragment" extra.
        startActivity(getFragmentIntent(514));
    }


    @Override
    protected void bindUI(View rootView) {
        bind = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when bindUI never produced a binder.
        if (bind!= null){
            bind.unbind();
        }
    }
}
