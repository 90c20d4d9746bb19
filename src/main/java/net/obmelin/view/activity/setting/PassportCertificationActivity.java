/*
 * Lets the user choose a passport photo, previews it in the image view and uploads it as a
 * multipart file. A successful upload fills in the returned name and passport number, locks the
 * screen and posts an event to other subscribers. Tapping the image opens the content picker,
 * whose result sets photoPath; the submit button starts the upload only once that path is set. The
 * request runs on a new thread and its callbacks come back on the main thread, so they can update
 * views directly.
 */
package net.obmelin.view.activity.setting;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import net.obmelin.R;
import net.obmelin.model.Passport;
import net.obmelin.model.event.ProfileEvent;
import net.obmelin.view.base.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityPassportCertificationBinding;
import unnamed.DebugLog;
import unnamed.StringUtils;
import unnamed.UriPathUtils;

public class PassportCertificationActivity extends BaseActivity {

    public ActivityPassportCertificationBinding binding;
    /**
     * Filesystem path of the chosen photo, resolved from the picked content Uri. It stays null
     * until a pick succeeds, and the submit handler treats that null as "nothing chosen yet".
     */
    public String photoPath;
    public ActivityResultLauncher<String> photoPicker;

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
        // Activity result launchers must be registered before the activity is started, so
        // registration happens during view setup rather than on click. GetContent returns the
        // chosen Uri, or null when the user backs out.
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhotoPicked);
    }

    private void onUploadClick(View view) {
        if (photoPath == null) {
            showToast(getString(R.string.upload_photo));
        } else {
            uploadPassport();
        }
    }

    private void onPickPhotoClick(View view) {
        // The MIME filter limits the picker to images of any subtype.
        photoPicker.launch("image/*");
    }

    public final void onPhotoPicked(Uri uri) {
        if (uri != null) {
            DebugLog.logError("Selected URI: " + uri.getEncodedPath());
            photoPath = UriPathUtils.getPath(context, uri);
            // The preview is loaded from the same resolved path that uploadPassport later reads,
            // so the image shown is the one that gets sent.
            Glide.with(context).load(photoPath).into(binding.ivPassport);
        } else {
            DebugLog.logError("No media selected");
            showToast("No media selected");
        }
    }

    public final void uploadPassport() {
        showLoading();
        File file = new File(photoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the photo under the form field name "file", using the local file
        // name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        appState.uploadPassport(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<Passport>() {
                    @Override
                    public void onNext(@NonNull Passport passport) {
                        binding.tvName.setText(StringUtils.format("{} {}", passport.getGivenName(), passport.getSurname()));
                        binding.tvPassportNumber.setText(passport.getPassportNumber());
                        showToast(getResources().getString(R.string.submit_success));
                        binding.btnSubmit.setText(getResources().getString(R.string.authenticated));
                        binding.btnSubmit.setBackgroundResource(R.drawable.shape_button_login_finish);
                        // Disabling both the button and the photo after a successful upload stops
                        // the user from picking again or resubmitting on this screen.
                        binding.btnSubmit.setClickable(false);
                        binding.ivPassport.setClickable((false));
                        // ProfileEvent carries no data; it only tells EventBus subscribers that
                        // the upload succeeded.
                        EventBus.getDefault().post(new ProfileEvent());
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
