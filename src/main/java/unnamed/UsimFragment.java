/*
 * Shows a card-number field above a two-column grid of the account's bound terminals, which load
 * on loadData and again on every LoginSuccessEvent. The query button checks the trimmed input and
 * opens CardPlansDetailActivity with it as the "card" extra. A row's open action goes there
 * directly. The scan button needs the camera permission, and a scan only fills the field.
 * Unbinding asks for confirmation, calls deleteTerminals and then reloads the whole grid.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.camera.scan.CameraScan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Terminal;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.activity.home.QRScanActivity;
import net.obmelin.view.activity.setting.CardPlansDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The USIM tab: the card query of QueryCardActivity as a tab. A typed or scanned ICCID opens its
 * plans; the bound terminals below can be opened or unbound.
 */
public class UsimFragment extends BaseFragment {
    public EditText cardInput;
    public CardAdapter cardAdapter;
    /**
     * Registered while the fragment is constructed, because the Activity Result API throws if
     * registration comes after the fragment has been created.
     */
    public final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_query, container, false);
    }

    @Override
    public void initViews() {
        cardInput = rootView.findViewById(R.id.frag_edit_card_num);
        RecyclerView cardList = rootView.findViewById(R.id.frag_card_list_rc);
        cardList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Both callbacks get the tapped terminal's ICCID, and opening skips the length check that
        // onQueryClick applies to typed input.
        cardAdapter = new CardAdapter(new CardAdapter.OnCardClickListener() {
            @Override
            public void onOpen(String iccid) {
                openCardPlans(iccid);
            }

            @Override
            public void onUnbind(String iccid) {
                // The unbind request is only sent from the confirm button; cancelling closes the
                // dialog and leaves the terminal bound.
                DialogHelper.showConfirmDialog(activity, getString(R.string.unbind_tips), new DialogHelper.OnDialogClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        unbindCard(iccid);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
        cardList.setAdapter(cardAdapter);
        rootView.findViewById(R.id.frag_query_scan).setOnClickListener(v -> requestCameraPermission());
        rootView.findViewById(R.id.frag_query_btn).setOnClickListener(v -> onQueryClick());
        // Paired with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber registers twice, so initViews must not run again without onDestroyView in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        loadTerminals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        loadTerminals();
    }

    private void loadTerminals() {
        // The request runs off the main thread and its result comes back on the main thread, where
        // the adapter may be touched. submitList replaces the grid's contents, while an error is
        // only logged and the grid keeps what it last showed.
        apiService.getTerminals()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Terminal>>() {
                    @Override
                    public void onNext(@NonNull List<Terminal> terminals) {
                        cardAdapter.submitList(terminals);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                    }
                });
    }

    /**
     * An ICCID needs more than 10 characters, as in QueryCardActivity.
     */
    private void onQueryClick() {
        // The input is trimmed first, so spaces do not count: " 1234567890 " is 10 characters
        // after trimming and is rejected, while an 11-character number passes.
        String card = cardInput.getText().toString().trim();
        if (card.length() <= 10) {
            new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.iccid_fail_tips))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }
        openCardPlans(card);
    }

    private void openCardPlans(String iccid) {
        Intent intent = new Intent(activity, CardPlansDetailActivity.class);
        intent.putExtra("card", iccid);
        startActivity(intent);
    }

    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // If the permission is already held, the scanner opens at once; otherwise this tap only
        // asks for it under PermissionCode.CAMERA.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            scanLauncher.launch(new Intent(activity, QRScanActivity.class));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_tips), PermissionCode.CAMERA, perms);
        }
    }

    private void onScanResult(ActivityResult result) {
        // Only result code 100 is taken, and any other, such as RESULT_CANCELED (0), leaves the
        // field as it was. The scanned text is placed in the field, so the query button still has
        // to be tapped.
        if (result.getResultCode() == 100) {
            cardInput.setText(CameraScan.parseScanResult(result.getData()));
        }
    }

    private void unbindCard(String iccid) {
        // The loading indicator is hidden on both outcomes. On success the list is fetched again
        // rather than the row being removed locally, so the grid matches the server.
        showLoading();
        apiService.deleteTerminals(Collections.singletonMap("terminal", iccid))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        hideLoading();
                        loadTerminals();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }
}
