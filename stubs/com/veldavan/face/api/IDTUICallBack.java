// Stand-in for the UI callback types of the ID-verification SDK (not served): the two buttons of its message box.
package com.veldavan.face.api;

public interface IDTUICallBack {

    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
