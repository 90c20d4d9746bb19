/*
 * Drives an in-app update by listening for UpVersionDialog's confirm, then either downloading the
 * APK behind a progress dialog or opening the install-permission settings. One download callback,
 * built in the constructor, updates the progress views, stores the downloaded path and checks
 * install permission. If permission is denied, the same version dialog is reopened in permission
 * mode, and its confirm routes back through onUpdate to install the stored file. Both dialogs are
 * created on first use and reused.
 */
package net.obmelin.minmodel.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivorio.base_ui.util.DialogUtils;
import com.brivorio.base_ui.util.LogUtils;

import net.obmelin.R;
import net.obmelin.util.ToastUtil;

public class UpVertronFactory implements UpVersionDialog.OnUpdateClick {
    private Activity mContext;
    private ProgressBar pbDown;
    private TextView tvNumber;
    private Dialog downLoadDialog;
    private String mApkPath;
    private UpVersionDialog upVersionDialog;
    private InstallUtils.DownloadCallBack downloadCallBack;


    public UpVertronFactory(Activity context) {
        mContext = context;
        // Built once here; its methods read pbDown, tvNumber and downLoadDialog, which are set
        // only after showDownDialog has run.
        initCallBack();
    }

    private void showDownDialog() {
        // Created on first use and reused, so the views found during inflation stay the ones the
        // callback updates.
        if (downLoadDialog == null) {
            downLoadDialog = new DialogUtils.Builder(mContext, initDownLoadDialogView())
                    .setLeft(0)
                    .setRight(0)
                    .setTop(0)
                    .setBottom(0)
                    .setWindowAnimations(R.style.Animation_Center_Lucency)
                    .createUpDate();
        }
        downLoadDialog.show();
    }

    public void showUpdateDialog(String url) {
        if (upVersionDialog == null) {
            upVersionDialog = new UpVersionDialog(mContext);
            // This factory is the listener, so confirm taps come back into onUpdate.
            upVersionDialog.setOnUpdateClick(this);
        }
        upVersionDialog.show(url);
    }

    private View initDownLoadDialogView() {
        View downLoadView = LayoutInflater.from(mContext).inflate(R.layout.template_update, null, false);
        pbDown = downLoadView.findViewById(R.id.pb_down);
        tvNumber = downLoadView.findViewById(R.id.tv_number);
        return downLoadView;
    }

    @Override
    public void onUpdate(String url, boolean checkPermission) {
        // True when the dialog was reopened from onDenied after a finished download, so mApkPath
        // already holds the file to install.
        if (checkPermission) {
            //打开安装未知来源应用的权限设置
            InstallUtils.openInstallPermissionSetting(mContext, new InstallUtils.InstallPermissionCallBack() {
                @Override
                public void onGranted() {
                    installApk();
                }

                @Override
                public void onDenied() {
                }
            });
        } else {
            // The progress dialog is shown before the download starts, so pbDown and tvNumber are
            // already set when the callback first touches them.
            showDownDialog();
            InstallUtils.with(mContext)
                    //下载地址
                    .setApkUrl(url)
                    //下载回调
                    .setCallBack(downloadCallBack)
                    //开始下载
                    .startDownload();
        }
    }

    private void initCallBack() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                tvNumber.setText("0%");
                pbDown.setProgress(0);
            }

            @Override
            public void onComplete(String apkPath) {
                // Kept so a later permission grant through onUpdate can install the same file.
                mApkPath = apkPath;
                tvNumber.setText("100%");
                pbDown.setProgress(100);
                downLoadDialog.dismiss();
                LogUtils.e("InstallUtils---onComplete" + apkPath);
                //先判断是否有安装未知来源应用的权限
                InstallUtils.checkInstallPermission(mContext, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        //安装应用
                        installApk();
                    }

                    @Override
                    public void onDenied() {
                        //弹出弹框提醒用户
                        if (upVersionDialog != null) {
                            // Reopening in permission mode makes the next confirm call onUpdate
                            // with checkPermission true.
                            upVersionDialog.showRequestPerssion();
                        }
                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                // Multiplies before dividing to keep integer precision: 512 of 1024 bytes gives
                // 51200 / 1024 = 50; the long is narrowed to int only after the division.
                int progress = (int) (current * 100 / total);
                tvNumber.setText(progress + "%");
                pbDown.setProgress(progress);
            }

            @Override
            public void onFail(Exception e) {
                // Only dismisses; the dialog instance is kept and reused by the next
                // showDownDialog call.
                downLoadDialog.dismiss();
                ToastUtil.DisplayToast(mContext, e.getMessage());
            }

            @Override
            public void cancle() {
                LogUtils.e("InstallUtils-------cancle");
            }
        };
    }

    private void installApk() {
        // mApkPath comes from the last onComplete, so it holds a path only after a download has
        // finished.
        InstallUtils.installAPK(mContext, mApkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(Exception e) {
                downLoadDialog.dismiss();
                ToastUtil.DisplayToast(mContext, e.getMessage());
            }
        });
    }

}
