/*
 * Declares the contract for items shown by a picker: each supplies display text.
 */
package net.obmelin.minmodel.picker.view;

public interface PickerItem {
    // 必须要实现的接口
    String getText();
}
