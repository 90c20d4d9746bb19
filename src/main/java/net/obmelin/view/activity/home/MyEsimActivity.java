/*
 * Lists the user's eSIM orders and saves a bitmap handed back by a list item to the device's
 * public Pictures folder. Orders are fetched on a new thread and shown on the main thread through
 * MyEsimAdapter, which gets saveBitmap as its callback. On Android versions above Q, saving goes
 * straight to disk. On Q or below it first checks WRITE_EXTERNAL_STORAGE and asks for it if it is
 * missing. The file is then registered with MediaStore and announced to the media scanner.
 */
package net.obmelin.view.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.MyResp;
import net.obmelin.model.Order;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.RespModel;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.MyEsimAdapter;
import unnamed.MyEsimBinding;
import unnamed.SpaceItemDecoration;
import unnamed.DebugLog;
import unnamed.DensityUtils;

public class MyEsimActivity extends BaseActivity {
    
    public MyEsimBinding binding;
    
    @Override
    public void initialize() {
        binding = MyEsimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    
    @Override
    public void setupViews() {
        setToolbarTitle(getString(R.string.my_esim));
        binding.esimList.setLayoutManager(new LinearLayoutManager(context));
        // Item spacing is given as 12 dp and converted to pixels for the decoration.
        binding.esimList.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dpToPx(context, 12)));
    }
    
    @Override
    public void loadData() {
        loadOrders();
    }
    
    public final void loadOrders() {
        showLoading();
        appState.getEsimCards()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new RespModel<List<Order>>() {
                    @Override
                    public void onError(String msg) {
                        hideLoading();
                    }
                    
                    @Override
                    public void onNext(MyResp<List<Order>> ob, int code) {
                        binding.esimList.setAdapter(new MyEsimAdapter(context, ob.getData(), this::saveBitmap));
                        hideLoading();
                    }
                    
                    private void saveBitmap(Bitmap bmp) {
                        
                        // 判断安卓版本
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            saveBitmapToGallery(context, bmp);
                        } else {
                            saveImageIfPermitted(bmp);
                        }
                    }
                    
                });
    }
    
    // 如果可以，保存图片到相册。
    public final void saveImageIfPermitted(Bitmap img) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            saveBitmapToGallery(context, img);
        } else {
            // If the permission is missing, nothing is saved in this call. The request is sent
            // with code PermissionCode.STORAGE, and the bitmap is not kept.
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission_tips), PermissionCode.STORAGE, permissions);
        }
    }
    
    //保存图片到相册
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        //首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds names the file; a save at time 12345 writes
        // "12345.jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest value the compressor accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // A failed write is only printed, and execution still reaches the MediaStore insert.
            // If the file was never created, the insert throws FileNotFoundException and the "Save
            // failed" toast is shown.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //把文件插入到系统图库
        try {
            // insertImage adds the saved file to the MediaStore with fileName as its title, so the
            // image shows up in the gallery.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            Toast.makeText(context, "Successfully saved", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            DebugLog.logError(e.getMessage());
            Toast.makeText(context, "Save failed", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
