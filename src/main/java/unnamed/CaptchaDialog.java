/*
 * Shows a slide-to-fit captcha in a dialog with no title bar. The constructor decodes the two
 * Base64 images and passes them, with the piece's vertical position, to SlideImageView. It then
 * wires the SeekBar so every progress change moves the piece by the fraction progress/max.
 * Releasing the slider closes the dialog and reports the horizontal offset, scaled to the width of
 * the big picture. show(gravity, x, y) lets a caller place the window before it appears.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import net.obmelin.R;
import net.obmelin.model.CaptchaImg;
import net.obmelin.view.weight.SlideImageView;

/**
 * The jigsaw captcha: the slider moves the piece over the picture, and letting go hands on the
 * piece's offset in picture pixels.
 */
public class CaptchaDialog extends Dialog {

    public interface OnCaptchaListener {
        /**
         * The value arrives already rounded to a whole number of picture pixels, though it is
         * typed as double.
         */
        void onCaptcha(double offset);
    }

    public final SlideImageView slideImage;
    public final SeekBar seekBar;

    public CaptchaDialog(Context context, CaptchaImg img, OnCaptchaListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_captcha);
        slideImage = findViewById(R.id.cap);
        seekBar = findViewById(R.id.seekbar_cap);
        Bitmap picture = decode(img.getBigImage());
        slideImage.setImages(picture, decode(img.getSmallImage()), img.getYheight());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Passes a fraction from 0 to 1, so the view scales it to its own size; for
                // example, progress 50 of max 100 gives 0.5.
                slideImage.setMove(progress / (double) bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dismiss();
                // With max 100, progress 50 and a 320-pixel-wide picture, the offset is round(50 *
                // 320 / 100) = 160. dismiss runs first, so the listener is called with the dialog
                // already closed.
                listener.onCaptcha(Math.round(bar.getProgress() * (double) picture.getWidth() / bar.getMax()));
            }
        });
    }

    private static Bitmap decode(String image) {
        // Drops everything up to and including the first comma, so a prefix ending in a comma is
        // skipped. With no comma, indexOf is -1 and the whole string is decoded.
        byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Gravity and the x/y offsets are written into the window's layout params before show(), so
     * the dialog first appears at that spot.
     */
    public void show(int gravity, int x, int y) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        show();
    }
}
