/*
 * Declares only the nested listener that VerificationCodeEditText calls on each text change and on
 * reaching six characters.
 */
package net.obmelin.widget.ver_code_edit;

/**
 * What a verification-code field reports.
 */
public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
