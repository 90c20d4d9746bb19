/*
 * Connects EditContactActivity's annotated fields to views in its layout. The constructor finds
 * each view by id under source, checks its type and assigns it to the target, which throws if any
 * view is missing or of the wrong type. No click handlers are bound here; the activity adds its
 * own listeners. unbind clears every field and may run only once per binding.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, with the quoted
    // field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.easeTitleBar = Utils.findRequiredViewAsType(source, R.id.easeTitleBar, "field 'easeTitleBar'", EaseTitleBar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.addNumber = Utils.findRequiredViewAsType(source, R.id.addNumber, "field 'addNumber'", TextView.class);
    target.phoneListLayout = Utils.findRequiredViewAsType(source, R.id.phoneListLayout, "field 'phoneListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactActivity target = this.target;
    // A second unbind throws, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.smartRefreshLayout = null;
    target.easeTitleBar = null;
    target.ivHeader = null;
    target.userName = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etCompany = null;
    target.addNumber = null;
    target.phoneListLayout = null;
  }
}
