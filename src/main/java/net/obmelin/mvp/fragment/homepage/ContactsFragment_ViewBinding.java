/*
 * Connects ten ContactsFragment view fields to the inflated layout, with type checks, and has no
 * click listeners. Because of that, unbind only sets the fields back to null. Any missing id or
 * wrong view type makes the constructor throw before the fragment can use its fields.
 */
package net.obmelin.mvp.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.indexBar.IndexBarCopy;
import net.obmelin.widget.search.SearchEditeAlpha;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its state is how a repeated unbind is detected.
   */
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // titleBar uses findRequiredView, which has no type argument, so any view type with this id is
    // accepted. Every other field here is cast to a type.
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBarImgae = Utils.findRequiredViewAsType(source, R.id.title_bar_image, "field 'titleBarImgae'", ImageView.class);
    target.imgSyncContact = Utils.findRequiredViewAsType(source, R.id.imgSyncContact, "field 'imgSyncContact'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditeAlpha.class);
    target.llSyncContact = Utils.findRequiredViewAsType(source, R.id.llSyncContact, "field 'llSyncContact'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    // The lookup uses the id m_index_bar, while the description string gives the field name, so an
    // error message names the field and not the id.
    target.mIndexCopy = Utils.findRequiredViewAsType(source, R.id.m_index_bar, "field 'mIndexCopy'", IndexBarCopy.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is set to null before the views are released, so calling unbind again throws
    // instead of clearing twice.
    this.target = null;

    target.titleBar = null;
    target.titleBarImgae = null;
    target.imgSyncContact = null;
    target.search = null;
    target.llSyncContact = null;
    target.llContainer = null;
    target.recyclerList = null;
    target.mIndexCopy = null;
    target.smartRefreshLayout = null;
    target.tvApply = null;
  }
}
