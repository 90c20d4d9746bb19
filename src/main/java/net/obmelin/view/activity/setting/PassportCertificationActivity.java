package net.obmelin.view.activity.setting;

import android.net.Uri;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import net.obmelin.R;
import net.obmelin.model.Passport;
import net.obmelin.model.event.ProfileEvent;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityPassportCertificationBinding;
import unnamed.DebugLog;
import unnamed.UriPathUtils;
import unnamed.g46;
import unnamed.js4;
import unnamed.l7;
import unnamed.me5;
import unnamed.ry6;
import unnamed.t7;
import unnamed.vl4;

/**
 * Screen for submitting a passport photo. After a successful upload it shows the returned name and
 * passport number, then locks both the photo and the submit button.
 */
public class PassportCertificationActivity extends BaseActivity {

    public ActivityPassportCertificationBinding binding;
    /**
     * Stays null until a photo has been picked. onUploadClick refuses to upload while it is null.
     */
    public String photoPath;
    public t7<me5> photoPicker;

    @Override
    public void initBinding() {
        binding = ActivityPassportCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.passport_identity));
        binding.ivPassport.setOnClickListener(this::onPickPhotoClick);
        binding.btnSubmit.setOnClickListener(this::onUploadClick);
        // The launcher has to be registered before the activity is started, so it is created
        // during setup rather than in the click handler.
        photoPicker = registerForActivityResult(new l7.j(), this::onPhotoPicked);
    }

    private void onUploadClick(View view) {
        if (photoPath == null) {
            showToast(getString(R.string.upload_photo));
        } else {
            uploadPassport();
        }
    }

    private void onPickPhotoClick(View view) {
        photoPicker.b(new me5.a()
                .f(l7.j.d.a)
                .a());
    }

    /**
     * A null uri means the picker closed without a choice. In that case photoPath keeps whatever
     * it held before.
     */
    public final void onPhotoPicked(Uri uri) {
        if (uri != null) {
            DebugLog.logError("Selected URI: " + uri.getEncodedPath());
            photoPath = UriPathUtils.getPath(context, uri);
            com.bumptech.glide.a.F(context).q(photoPath).A1(binding.ivPassport);
        } else {
            DebugLog.logError("No media selected");
            showToast("No media selected");
        }
    }

    public final void uploadPassport() {
        showLoading();
        File file = new File(photoPath);
        g46 requestFile = g46.create(vl4.j("multipart/form-data"), file);
        js4.c body = js4.c.g("file", file.getName(), requestFile);

        // The work runs on a new thread, and the callbacks are delivered on the main thread
        // because they touch views.
        appState.t(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<Passport>() {
                    @Override
                    public void onNext(@NonNull Passport passport) {
                        binding.tvName.setText(ry6.a("{} {}", passport.getGivenName(), passport.getSurname()));
                        binding.tvPassportNumber.setText(passport.getPassportNumber());
                        showToast(getResources().getString(R.string.submit_success));
                        binding.btnSubmit.setText(getResources().getString(R.string.authenticated));
                        binding.btnSubmit.setBackgroundResource(R.drawable.shape_button_login_finish);
                        // Disabling both views after success prevents a second submission from
                        // this screen.
                        binding.btnSubmit.setClickable(false);
                        binding.ivPassport.setClickable((false));
                        // Tells EventBus subscribers that the profile has changed.
                        EventBus.getDefault().post(new ProfileEvent());
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure nothing is locked, so the user can pick again or resubmit.
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
