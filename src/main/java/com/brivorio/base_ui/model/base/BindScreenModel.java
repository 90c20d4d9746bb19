/*
 * Combines pinyin index data with the screen adapter's ScreenMode and requires subclasses to
 * supply a Long id.
 */
package com.brivorio.base_ui.model.base;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.brivorio.base_ui.adapter.BaseScreenAdapter;

public abstract class BindScreenModel extends BaseIndexPinyinBean implements BaseScreenAdapter.ScreenMode {
    public abstract Long getId();
}
