package net.obmelin.model.note;

import android.Manifest;

/**
 * The runtime permissions that each old feature asks for.
 */
public enum PermissionItem {
    PICKER(Manifest.permission.CAMERA),
    Contacts(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
    Call(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS),
    wake_lock(Manifest.permission.WAKE_LOCK);

    private final String[] action;

    PermissionItem(String... action) {
        this.action = action;
    }

    public String[] getAction() {
        return action;
    }
}
