/*
 * Marker view interface that adds no callbacks beyond those of BaseView.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

public interface V2IContactsView extends BaseView {
}
