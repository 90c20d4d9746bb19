package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

/**
 * About page callback; onBrivorio delivers a title, content text and a url.
 */
public interface IAboutUsView extends BaseView {
    void onBrivorio(String titl, String content, String url);
}
