/*
 * Binds the four views of a SetQrCodeFragment layout to its fields by id, with no click handlers,
 * and clears them again in unbind. Each lookup is required, so a missing id or a wrong view type
 * throws at construction with the quoted field name. unbind works only once: target is set to null
 * first, and a second call throws IllegalStateException.
 */
package net.obmelin.mvp.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class SetQrCodeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private SetQrCodeFragment target;

    @UiThread
    public SetQrCodeFragment_ViewBinding(SetQrCodeFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetQrCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.titleBar = null;
        target.tvName = null;
        target.ivQr = null;
    }
}
