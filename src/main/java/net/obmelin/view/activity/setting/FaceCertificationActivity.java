/*
 * Runs a face identity check through the ZIM face SDK. The SDK is installed in initView. initData
 * then sends the device meta info to the server to get a certify id and passes that id to the
 * SDK's verify flow. If the SDK returns code 1000, the same certify id goes back to the server for
 * the result. Success posts a ProfileEvent and closes the screen; every failure shows a toast and
 * closes it too.
 */
package net.obmelin.view.activity.setting;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.obmelin.R;
import net.obmelin.model.FaceEntity;
import net.obmelin.model.event.ProfileEvent;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityFaceCertificationBinding;
import unnamed.ApiResponse;

public class FaceCertificationActivity extends BaseActivity {
    public ActivityFaceCertificationBinding binding;
    /**
     * Set in startFaceVerify's onNext. submitCertifyId reads its certify id, so it must run only
     * after that.
     */
    public FaceEntity faceEntity;
    private Disposable faceVerifyDisposable;

    @Override
    public void initLayout() {
        binding = ActivityFaceCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBottom(binding.getRoot());
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.face_identity));
        ZIMFacade.install(context);
    }

    @Override
    public void initData() {
        startFaceVerify();
    }

    public final void startFaceVerify() {
        showLoading();

        String metaInfo = ZIMFacade.getMetaInfos(context);

        appState.initFaceVerify(metaInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> faceVerifyDisposable = d)
                .safeSubscribe(new BlockingBaseObserver<FaceEntity>() {
                    @Override
                    public void onNext(@NonNull FaceEntity faceEntity) {
                        FaceCertificationActivity.this.faceEntity = faceEntity;
                        ZIMFacadeBuilder.create(context).verify(FaceCertificationActivity.this.faceEntity.getCertifyId(), true, new ZIMCallback() {
                            @Override
                            public boolean response(ZIMResponse zimResponse) {
                                // Only code 1000 continues; a null response or any other code
                                // shows "Fail" and closes the screen. Loading stays visible while
                                // the SDK runs and is hidden only in this branch or by the submit
                                // step.
                                if (zimResponse == null || 1000 != zimResponse.code) {
                                    showToast("Fail");
                                    hideLoading();
                                    finish();
                                } else {
                                    submitCertifyId();
                                }

                                return true;
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (faceVerifyDisposable != null) {
            // Disposes of the init request if it is still pending.
            faceVerifyDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void submitCertifyId() {
        showLoading();
        appState.getFaceResult(faceEntity.getCertifyId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        showToast(getResources().getString(R.string.already_identy));

                        //刷新我的界面
                        EventBus.getDefault().post(new ProfileEvent());

                        FaceCertificationActivity.this.hideLoading();
                        FaceCertificationActivity.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                        finish();
                    }
                });
    }
}
