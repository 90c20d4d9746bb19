// Stand-in for yatoooon ScreenAdaptation (not served): scales the sizes of a view tree from the design width
// named by the manifest's <meta-data android:name="designwidth"> to the screen's width. Without that setting
// the ratio is 1 and views keep their sizes.
package com.yatoooon.screenadaptation;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScreenAdapterTools {

    private static ScreenAdapterTools sInstance;
    private final float ratio;

    private ScreenAdapterTools(float ratio) {
        this.ratio = ratio;
    }

    public static void init(Application application) {
        float ratio = 1f;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            int designWidth = info.metaData == null ? 0 : info.metaData.getInt("designwidth");
            if (designWidth > 0) {
                int screenWidth = application.getResources().getDisplayMetrics().widthPixels;
                ratio = (float) screenWidth / designWidth;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        sInstance = new ScreenAdapterTools(ratio);
    }

    public static ScreenAdapterTools getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenAdapterTools(1f);
        }
        return sInstance;
    }

    public void loadView(ViewGroup root) {
        if (ratio != 1f) {
            scale(root);
        }
    }

    private void scale(View view) {
        if (view.getTag(android.R.id.content) != null) {
            return;
        }
        view.setTag(android.R.id.content, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = lp.width > 0 ? Math.round(lp.width * ratio) : lp.width;
            lp.height = lp.height > 0 ? Math.round(lp.height * ratio) : lp.height;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * ratio), Math.round(mlp.topMargin * ratio),
                        Math.round(mlp.rightMargin * ratio), Math.round(mlp.bottomMargin * ratio));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * ratio), Math.round(view.getPaddingTop() * ratio),
                Math.round(view.getPaddingRight() * ratio), Math.round(view.getPaddingBottom() * ratio));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * ratio);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }
}
