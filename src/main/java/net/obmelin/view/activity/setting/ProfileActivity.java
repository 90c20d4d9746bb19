/*
 * Edits the signed-in user's nickname and avatar, starting from the profile JSON stored under the
 * "user" preference key. Picking an image uploads it at once and keeps the server path it returns
 * in avatarPath. Pressing save validates the nickname, copies both values into the profile object
 * and sends it to the server. On success it writes the updated JSON back to preferences and closes
 * the screen. The avatar upload and the save are separate requests, and both deliver their
 * callbacks on the main thread.
 */
package net.obmelin.view.activity.setting;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.obmelin.R;
import net.obmelin.model.ResponseDiy;
import net.obmelin.model.ReturnProfile;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityProfileBinding;
import unnamed.DebugLog;
import unnamed.SharedPrefs;
import unnamed.UriPathUtils;
import unnamed.ApiResponse;

public class ProfileActivity extends BaseActivity {

    public ActivityProfileBinding binding;
    public ReturnProfile userProfile;
    public String nickname;
    /**
     * Holds the local file path briefly after a pick, then the server path from a successful
     * upload. It is reset to null when the upload fails, which tells saveProfile to keep the
     * existing avatar.
     */
    public String avatarPath;
    public RequestOptions avatarOptions;
    public ActivityResultLauncher<String> photoPicker;

    @Override
    public void initBinding() {
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        // Memory and disk caching are both turned off for the avatar, so every load fetches the
        // image again instead of showing a cached copy.
        avatarOptions = new RequestOptions();
        avatarOptions.skipMemoryCache(true);
        avatarOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        userProfile = new Gson().fromJson(SharedPrefs.getString(context, "user"), ReturnProfile.class);
        // A profile with no nickname shows its phone number instead, so saving without editing
        // stores the phone number as the nickname.
        binding.etNickname.setText(userProfile.getNickname() == null ? userProfile.getPhone() : userProfile.getNickname());
        binding.tvAccount.setText(userProfile.getAccount());

        binding.ivAvatar.setOnClickListener(this::onAvatarClick);

        Glide.with(this)
                .load(userProfile.getAvatar())
                .apply(avatarOptions)
                .into(binding.ivAvatar);

        binding.btnSave.setOnClickListener(this::onSaveClick);

        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onAvatarPicked);
    }

    private void onAvatarClick(View view) {
        photoPicker.launch("image/*");
    }

    private void onSaveClick(View view) {
        if (!validateNickname()) return;
        saveProfile();
    }

    private boolean validateNickname() {
        // saveProfile reads this field rather than the text box, so validation has to run first on
        // every save.
        nickname = binding.etNickname.getText().toString();

        // Only a zero-length name is rejected; a name made only of spaces passes.
        if (nickname.isEmpty()) {
            showToast(getResources().getString(R.string.input_edit_tips));
            return false;
        }
        return true;
    }

    private void onAvatarPicked(Uri uri) {
        if (uri != null) {
            DebugLog.logError("Selected URI: " + uri.getEncodedPath());
            avatarPath = UriPathUtils.getPath(context, uri);
            // The avatar is uploaded right after the pick, before the user presses save.
            uploadAvatar();
        } else {
            DebugLog.logError("No media selected");
            showToast("No media selected");
        }
    }

    private void uploadAvatar() {
        showLoading();
        File file = new File(avatarPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The upload is tied to the account read from the stored profile.
        appState.uploadAvatar(userProfile.getAccount(), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>() {
                    @Override
                    public void onNext(@NonNull ResponseDiy diy) {
                        // Replacing the local path with the server path means saveProfile stores
                        // the uploaded location rather than a file on this device.
                        avatarPath = diy.getPath();
                        Glide.with(context)
                                .load(avatarPath)
                                .apply(avatarOptions)
                                .into(binding.ivAvatar);
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        avatarPath = null;
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    public final void saveProfile() {
        showLoading();

        // Keep the current avatar when no new one was uploaded
        if (avatarPath != null) {
            userProfile.setAvatar(avatarPath);
        }
        // The profile object is changed before the request is sent. After a failed save it still
        // holds the new values in memory, while the stored JSON keeps the old ones.
        userProfile.setNickname(nickname);

        appState.updateUser(userProfile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        String newUser = new Gson().toJson(userProfile);
                        // Writing the same key that initView reads means the next opening of this
                        // screen starts from the saved values.
                        SharedPrefs.putString(context, "user", newUser);
                        showToast(getString(R.string.success));
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
