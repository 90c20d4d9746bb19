/*
 * Shows a plan image fetched from the server and offers a button that opens the user's eSIM list
 * screen. The image request runs on a new thread, and on the main thread its string result is
 * handed to Glide and loaded into planImg.
 */
package net.obmelin.view.activity.home;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.obmelin.model.MyResp;
import net.obmelin.model.RespModel;
import net.obmelin.view.base.BaseActivity;

import unnamed.EsimPlanBinding;

public class EsimPlanActivity extends BaseActivity {
    
    public EsimPlanBinding binding;
    
    @Override
    public void initialize() {
        binding = EsimPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    @Override
    public void setupViews() {
        binding.myEsimBtn.setOnClickListener(this::openMyEsim);
    }
    
    private void openMyEsim(View view) {
        Intent intent = new Intent(context, MyEsimActivity.class);
        startActivity(intent);
    }
    
    @Override
    public void loadData() {
        showLoading();
        appState.getEsimImage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new RespModel<String>() {
                    @Override
                    public void onError(String msg) {
                        // On failure only the loading indicator is cleared; the image view is left
                        // untouched and no message is shown.
                        hideLoading();
                    }
                    
                    @Override
                    public void onNext(MyResp<String> ob, int code) {
                        // Glide takes the response string as its load source and is bound to this
                        // activity's context.
                        Glide.with(context).load(ob.getData()).into(binding.planImg);
                        hideLoading();
                    }
                });
    }
}
