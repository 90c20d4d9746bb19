package net.obmelin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.brivorio.base_ui.util.DialogUtils;

import net.obmelin.App;

/**
 * loadingDialog is shared by all screens, so only one loading dialog exists at a time.
 */
public class UIUtil {
    private static Dialog loadingDialog;
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 2000;  // 点击间隔机制
    /**
     * 获取上下文
     */
    public static Context getContext(){
        return App.getInstance();
    }


    /**
     *
     * @return 应用包名
     */
    public static String getPackageName(){
        return getContext().getPackageName();
    }

    /**
     * 检网络是否连接上
     */
    public static boolean isNetworkConnected(Context context) {
        /** Use ConnectivityManager to check for Internet Connection status */
        ConnectivityManager cm = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Any active network counts as connected, without checking NetworkInfo.isConnected().
        if (networkInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前的版本号
     */
    public static String getVersionNumber(Context context) {
        // Stays null if the package lookup fails.
        String versionName = null;
        PackageManager packageManager =  context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName = packInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Compares two version names part by part as numbers, for example "1.10" > "1.9". Each part
     * counts by its leading digits, and a missing or non-numeric part counts as 0.
     */
    public static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = versionPart(pa, i);
            int y = versionPart(pb, i);
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].trim().replaceAll("^(\\d*).*$", "$1");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void isShowSoftInput(View et, boolean isShow){
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow){
            // 显示软件盘
            imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        }else{
            // 隐藏软件盘
            imm.hideSoftInputFromWindow(et.getApplicationWindowToken(),0);
            // Focus is cleared so the view does not keep a cursor once the keyboard is hidden.
            et.clearFocus();
        }
    }


    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Calls within 2000 ms of the previous one count as fast. The first call after start
        // compares against 0 and returns false.
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The timestamp is updated even on rejected calls, so steady tapping keeps being reported
        // as fast.
        lastClickTime = currentClickTime;
        return flag;
    }

    public static void showLoading(Context context){
        // The dialog is reused only while it is showing; otherwise a new one is built for this
        // context. context must be an Activity for the isFinishing check.
        if(loadingDialog == null || !loadingDialog.isShowing())
            loadingDialog = DialogUtils.BuilderLoading(context);

        if(!loadingDialog.isShowing()&&!((Activity)context).isFinishing())
            loadingDialog.show();

    }


    public static void hiddenLoading(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
            // The reference is cleared only after a showing dialog is dismissed, so the next
            // showLoading builds a new dialog for its own context.
            loadingDialog = null;
        }
    }

    /**
     * For the layouts that the current version shares: shows the views tagged "old" and hides the
     * ones tagged "current", in the view and below it.
     */
    public static void showOldViews(View view) {
        if ("old".equals(view.getTag())) {
            view.setVisibility(View.VISIBLE);
        } else if ("current".equals(view.getTag())) {
            view.setVisibility(View.GONE);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showOldViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
