/*
 * Shows one order passed in the "plan" intent extra: its image, name, status, data allowance,
 * purchase date and price. For eSIM orders it draws a QR code from the machine code. A long press
 * saves that code to the Pictures folder, and the share button sends it through the media store.
 * Other orders hide the QR area and the share button, and voice orders also hide the data line.
 * qrBitmap is the state shared by initData, saving and sharing, and it is dropped in onDestroy.
 */
package net.obmelin.view.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.obmelin.R;
import net.obmelin.model.Order;
import net.obmelin.model.PermissionCode;
import net.obmelin.view.base.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ActivityEsimDetailBinding;
import unnamed.QrCodeUtils;
import unnamed.PriceFormatter;

public class EsimDetailActivity extends BaseActivity {
    public ActivityEsimDetailBinding binding;
    public Bitmap qrBitmap;

    @Override
    public void initLayout() {
        darkStatusBar = false;
        binding = ActivityEsimDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // The extra must be a Serializable Order; every field below is read from it.
        Order order = (Order) getIntent().getSerializableExtra("plan");
        com.bumptech.glide.Glide.with(context).load(order.getImage())
                .placeholder(context.getDrawable(R.mipmap.home_img_2))
                .into(binding.planImage);

        binding.planName.setText(order.getPlanName());
        binding.statusText.setText(formatLabel(R.string.status, order.getStatus()));
        // Traffic is converted from MB to GB: 30 days and 2048 MB give "30" plus the day label,
        // then "/", formatDecimal(2.0) and "GB".
        binding.dataText.setText(formatLabel(R.string.data_page, order.getPeriodDays()  + context.getString(R.string.day) + "/" + PriceFormatter.formatDecimal(PriceFormatter.toDouble(order.getTrafficMb()) / 1024.0) + "GB"));
        binding.buyDayText.setText(formatLabel(R.string.buy_day, order.getCreatedAt()));
        binding.priceText.setText(formatLabel(R.string.price, PriceFormatter.formatPrice(order.getAmount()) + "$"));
        binding.amountText.setText(PriceFormatter.formatPrice(order.getAmount()) + "$");

        // The order type is matched by substring, so any type containing "E_SIM" takes the QR
        // branch, even if it also contains "VOICE".
        if (order.getOrderType().contains("E_SIM")) {
            // qrBitmap is set only here, so only eSIM orders have a bitmap, and only they get the
            // save and share listeners.
            qrBitmap = QrCodeUtils.createQrCode(context, order.getMachineCode());
            com.bumptech.glide.Glide.with(context).load(qrBitmap)
                    .placeholder(context.getDrawable(R.mipmap.home_img_2))
                    .into(binding.qrImage);

            binding.qrImage.setOnLongClickListener(this::saveImage);

            binding.shareButton.setOnClickListener(this::onShareClick);
        } else {
            if (order.getOrderType().contains("VOICE")) {
                binding.dataLayout.setVisibility(View.GONE);
                binding.dataText.setVisibility(View.GONE);
            }
            binding.shareButton.setVisibility(View.GONE);
            binding.qrLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.esim_detail));
    }

    /**
     * Sharing stores the image in the media store, which needs WRITE_EXTERNAL_STORAGE only up to
     * Android P. If it is missing, the permission is requested under code PermissionCode.STORAGE
     * and nothing is shared in that branch.
     */
    public final void shareWithPermission() {
        String[] permissions;

        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // On Q and later the permission check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || EasyPermissions.hasPermissions(this, permissions)) {
            shareBitmap(qrBitmap);

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_permission_tips), PermissionCode.STORAGE, permissions);
        }
    }

    public final Spanned formatLabel(int key, String value) {
        // Colons are stripped from the label, then ": " is added back inside the grey font, and
        // the value follows uncoloured; "Status:" with "Active" reads "Status: Active".
        return Html.fromHtml("<font color='#999999'>" + getResources().getString(key).replace(":", "") + ": </ font>" + value);
    }

    public final void shareBitmap(Bitmap bitmap) {
        // insertImage returns null when the media store insert fails; in that case nothing is
        // shared.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    @Override
    public void onDestroy() {
        // Drops the bitmap reference when the screen is destroyed.
        qrBitmap = null;
        super.onDestroy();
    }

    /**
     * Writes the QR to the shared Pictures folder as a quality-100 JPEG named after the current
     * millis, for example 1700000000000.jpg. Returns false in every case.
     */
    public final boolean saveImage(View view) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The toast comes after close, so "Successfully saved" means the JPEG was written
            // without an IOException.
            showToast("Successfully saved");
        } catch (IOException e) {
            showToast("Save failed");
            e.printStackTrace();
        }
        // For a long-click listener, false means the event is not consumed.
        return false;
    }

    public final void onShareClick(View view) {
        shareWithPermission();
    }
}
