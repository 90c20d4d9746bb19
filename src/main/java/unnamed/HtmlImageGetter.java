/*
 * Decodes the Base64 part after the marker into a bitmap and scales it to a fixed height, keeping
 * its aspect ratio.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

/**
 * Inline images of HTML text given as data URIs (data:image/png;base64,...), shown with the given
 * height in dp. Other sources are left to Html's default placeholder.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final int heightDp;
    private final Context context;

    public HtmlImageGetter(int heightDp, Context context) {
        this.heightDp = heightDp;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returning null for anything without both the data: prefix and the base64 marker lets
        // Html fall back to its placeholder.
        int comma = source == null ? -1 : source.indexOf(";base64,");
        if (comma < 0 || !source.startsWith("data:")) {
            return null;
        }
        // 8 is the length of ";base64,", so decoding starts just after the comma.
        byte[] bytes = Base64.decode(source.substring(comma + 8), Base64.DEFAULT);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        int height = DensityUtils.dpToPx(context, heightDp);
        // Width follows the bitmap's aspect ratio: an intrinsic 200x100 image at a height of 60 px
        // gets a width of 120. The max(1, ...) guards keep a zero size from dividing by zero.
        int width = height * Math.max(1, drawable.getIntrinsicWidth()) / Math.max(1, drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
