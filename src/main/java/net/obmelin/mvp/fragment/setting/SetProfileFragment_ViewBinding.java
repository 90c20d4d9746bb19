/*
 * Wires the views of a SetProfileFragment layout into the fragment's fields and sends clicks on
 * six items to the fragment's single onViewClicked(View). The constructor looks up each view by
 * resource id in the given source view. Where the fragment keeps a field, it casts the view to the
 * field's type, and it keeps its own references to the clickable views so unbind can detach their
 * listeners. unbind undoes all of this once; a second call throws IllegalStateException because
 * target is already null.
 */
package net.obmelin.mvp.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.BaseItemView;
import net.obmelin.widget.base.EaseTitleBar;

public class SetProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private SetProfileFragment target;

    /**
     * Runs on the UI thread. Every lookup is required, so a missing id or a wrong view type throws
     * at construction with the quoted field or method description, which means the layout and the
     * fragment's fields must stay in step.
     */
    @UiThread
    public SetProfileFragment_ViewBinding(SetProfileFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthDay'", TextView.class);
        target.ivFaMail = Utils.findRequiredViewAsType(source, R.id.iv_famale, "field 'ivFaMail'", ImageView.class);
        target.ivMail = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMail'", ImageView.class);
        View view;
        // Views that are both a field and a click target are found once as a plain View and then
        // cast for the field, so the same instance gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.item_change_mobile, "field 'itemChangeMobile' and method 'onViewClicked'");
        target.itemChangeMobile = Utils.castView(view, R.id.item_change_mobile, "field 'itemChangeMobile'", BaseItemView.class);
        itemChangeMobileView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All six
        // items share one handler, which has to tell them apart by the view passed in, for example
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.item_email, "field 'itemEmail' and method 'onViewClicked'");
        target.itemEmail = Utils.castView(view, R.id.item_email, "field 'itemEmail'", BaseItemView.class);
        itemEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvChangeMobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile, "field 'tvChangeMobile'", TextView.class);
        // The gender, password, log-out and personality views have no field in the fragment; they
        // are held only here, to attach the click listener and later clear it.
        view = Utils.findRequiredView(source, R.id.item_gender, "method 'onViewClicked'");
        itemGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.item_change_password, "method 'onViewClicked'");
        itemChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onViewClicked'");
        tvLogOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.item_personality, "method 'onViewClicked'");
        itemPersonalityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }
        });
    }

    /**
     * Reads and clears target first, so a repeated call fails before touching anything. It then
     * sets every fragment field to null so the fragment no longer holds these views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SetProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivHeader = null;
        target.etUsername = null;
        target.tvBirthDay = null;
        target.ivFaMail = null;
        target.ivMail = null;
        target.itemChangeMobile = null;
        target.itemEmail = null;
        target.smartRefreshLayout = null;
        target.tvEmail = null;
        target.tvChangeMobile = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which captures target; the binding's own view reference is cleared right after.
        itemChangeMobileView.setOnClickListener(null);
        itemChangeMobileView = null;
        itemEmailView.setOnClickListener(null);
        itemEmailView = null;
        itemGenderView.setOnClickListener(null);
        itemGenderView = null;
        itemChangePasswordView.setOnClickListener(null);
        itemChangePasswordView = null;
        tvLogOutView.setOnClickListener(null);
        tvLogOutView = null;
        itemPersonalityView.setOnClickListener(null);
        itemPersonalityView = null;
    }

    /**
     * References to the six clickable views, set in the constructor and read only by unbind.
     */
    private View itemChangeMobileView;
    private View itemEmailView;
    private View itemGenderView;
    private View itemChangePasswordView;
    private View tvLogOutView;
    private View itemPersonalityView;
}
