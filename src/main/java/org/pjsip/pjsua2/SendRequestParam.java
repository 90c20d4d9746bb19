/*
 * Wraps a native parameter record for sending a request: a method string, transmit options and a
 * user data value, each read and written through pjsua2JNI with the stored handle. Only an owning
 * instance frees the native record, in delete, and swigRelease hands that duty to the caller and
 * leaves this wrapper with handle 0.
 */
package org.pjsip.pjsua2;

public class SendRequestParam {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SendRequestParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public SendRequestParam() {
        this(pjsua2JNI.new_SendRequestParam(), true);
    }

    /**
     * Returns 0 for null, which lets setters such as setTxOption pass a null argument as a zero
     * handle.
     */
    public static long getCPtr(SendRequestParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public static long swigRelease(SendRequestParam obj) {
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            long ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
            return ptr;
        } else {
            return 0L;
        }
    }

    /**
     * Safe to call repeatedly: once the handle is 0, later calls, including the one from finalize,
     * do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_SendRequestParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public String getMethod() {
        return pjsua2JNI.SendRequestParam_method_get(this.swigCPtr, this);
    }

    /**
     * Returns a view built with ownership false, so deleting it leaves the native options in
     * place.
     */
    public SipTxOption getTxOption() {
        long cPtr = pjsua2JNI.SendRequestParam_txOption_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SipTxOption(cPtr, false);
    }

    public long getUserData() {
        return pjsua2JNI.SendRequestParam_userData_get(this.swigCPtr, this);
    }

    public void setMethod(String value) {
        pjsua2JNI.SendRequestParam_method_set(this.swigCPtr, this, value);
    }

    public void setTxOption(SipTxOption value) {
        pjsua2JNI.SendRequestParam_txOption_set(this.swigCPtr, this, SipTxOption.getCPtr(value), value);
    }

    public void setUserData(long value) {
        pjsua2JNI.SendRequestParam_userData_set(this.swigCPtr, this, value);
    }
}
