/*
 * Lets the user look up a SIM card by its number and manage the cards bound to the account. Bound
 * terminals load into a two-column grid on every onResume. Opening a card or querying a typed
 * number starts CardPlansDetailActivity with the "card" extra, and unbinding asks for
 * confirmation, deletes the terminal and reloads the grid. The scan button checks camera
 * permission, opens QRScanActivity through scanLauncher and writes the returned code into the
 * input field.
 */
package net.obmelin.view.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.king.camera.scan.CameraScan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Terminal;
import net.obmelin.view.activity.setting.CardPlansDetailActivity;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityQueryCardBinding;
import unnamed.ApiResponse;
import unnamed.CardAdapter;
import unnamed.DialogHelper;
import unnamed.ParamMap;

public class QueryCardActivity extends BaseActivity {

    public ActivityQueryCardBinding binding;
    /**
     * This is registered in initViews, because the Activity Result API accepts registration only
     * before the activity starts.
     */
    public ActivityResultLauncher<Intent> scanLauncher;
    /**
     * This is created in initViews, and loadTerminals submits into it, so initViews must run
     * before the first onResume load.
     */
    public CardAdapter cardAdapter;

    /**
     * On an error the indicator is hidden and the grid keeps its previous contents.
     */
    private void loadTerminals() {
        showLoading();
        appState.getTerminals()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Terminal>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<Terminal> terminals) {
                        cardAdapter.submitList(terminals);
                        hideLoading();
                    }
                });
    }

    private void openScanner() {
        Intent intent = new Intent(context, QRScanActivity.class);
        // The scanner's answer comes back through onScanResult.
        scanLauncher.launch(intent);
    }

    private void onScanClick(View v) {
        // The click only starts the permission check, and the scanner opens from there.
        requestCameraPermission();
    }

    private void onQueryClick(View v) {
        String card = binding.cardInput.getText().toString().trim();
        // An ICCID needs more than 10 characters
        if (card == null || card.length() <= 10) {
            // Shorter input stops here with an alert that can't be cancelled and whose only button
            // closes it; for example, a 10-character entry is rejected and an 11-character one
            // passes.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("SIMLINK");
            alert.setMessage(getResources().getString(R.string.iccid_fail_tips));
            alert.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
                dialog.dismiss();
            }).setCancelable(false).create().show();
            return;
        }
        // The trimmed input is passed on with no further format check.
        Intent intent = new Intent(context, CardPlansDetailActivity.class);
        intent.putExtra("card",card);
        startActivity(intent);
    }

    /**
     * The scanner opens at once when camera permission is already held. Otherwise a request goes
     * out under code PermissionCode.CAMERA, and its grant opens the scanner.
     */
    private void requestCameraPermission() {
        String[] params = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, params)) {
            openScanner();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.camera_permission_tips),
                    PermissionCode.CAMERA, params);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // Grants under other request codes are ignored here.
        if (requestCode == PermissionCode.CAMERA) {
            openScanner();
        }
    }

    @Override
    public void bindView() {
        binding = ActivityQueryCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.query));

        // The grid uses two columns.
        binding.cardList.setLayoutManager(new GridLayoutManager(context, 2));
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onScanResult(result));

        cardAdapter = new CardAdapter(new CardAdapter.OnCardClickListener() {
            @Override
            public void onOpen(String iccid) {
                Intent intent = new Intent(context, CardPlansDetailActivity.class);
                intent.putExtra("card",iccid);
                startActivity(intent);
            }

            @Override
            public void onUnbind(String iccid) {
                // Confirming unbinds the card, and cancelling only dismisses the dialog.
                DialogHelper.showConfirmDialog(context, getString(R.string.unbind_tips), new DialogHelper.OnDialogClickListener() {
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
        binding.cardList.setAdapter(cardAdapter);

        binding.scanButton.setOnClickListener(this::onScanClick);
        binding.queryButton.setOnClickListener(this::onQueryClick);
    }

    public final void onScanResult(ActivityResult result) {

        // Only code 100, which QRScanActivity sets after a scan, is accepted; backing out of the
        // scanner returns another code and leaves the input unchanged.
        if (result.getResultCode() == 100) {
            Intent data = result.getData();
            String value = CameraScan.parseScanResult(data);
            binding.cardInput.setText(value);
        }
    }

    public final void openCardPlans(String iccid) {
        Intent intent = new Intent(context, CardPlansDetailActivity.class);
        intent.putExtra("card", iccid);
        startActivity(intent);
    }

    public final void unbindCard(String iccid) {
        showLoading();
        // The card to delete is sent under the key "terminal".
        Map map = ParamMap.of("terminal", iccid);
        appState.deleteTerminals(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        // On success the indicator stays up until the reload hides it.
                        loadTerminals();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid reloads every time the screen comes to the foreground, including the first
        // start.
        loadTerminals();
    }
}
