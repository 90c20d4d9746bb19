package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * QR codes for eSIM activation codes, and the base64 form of feedback images.
 */
public class QrCodeUtils {

    public static Bitmap createQrCode(Context context, String content) {
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    public static String toBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A web address is loaded as it is; anything else is taken as a base64 image (a "data:" prefix
     * is dropped).
     */
    public static Object resolveUrl(String data) {
        if (data.startsWith("http")) {
            return data;
        }
        return Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
    }
}
