/*
 * Wraps a native parameter record for sending a response, holding a numeric code, a reason string
 * and a deferred response, each reached through pjsua2JNI with the stored handle. Ownership works
 * as in the other wrappers here: delete frees only when this instance owns the record.
 */
package org.pjsip.pjsua2;

public class SendResponseParam {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SendResponseParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public SendResponseParam() {
        this(pjsua2JNI.new_SendResponseParam(), true);
    }

    public static long getCPtr(SendResponseParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * An owning wrapper with handle P comes back as P with its own handle zeroed and nothing
     * freed; a non-owning one throws.
     */
    public static long swigRelease(SendResponseParam obj) {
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
     * Synchronized, so a direct call and the finalizer call cannot both see the ownership flag set
     * and free the record twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_SendResponseParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public int getCode() {
        return pjsua2JNI.SendResponseParam_code_get(this.swigCPtr, this);
    }

    /**
     * A 0 handle gives null; otherwise the view is non-owning and its delete frees nothing.
     */
    public DeferredResponse getDeferredResponse() {
        long cPtr = pjsua2JNI.SendResponseParam_deferredResponse_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new DeferredResponse(cPtr, false);
    }

    public String getReason() {
        return pjsua2JNI.SendResponseParam_reason_get(this.swigCPtr, this);
    }

    public void setCode(int value) {
        pjsua2JNI.SendResponseParam_code_set(this.swigCPtr, this, value);
    }

    /**
     * getCPtr turns a null value into handle 0.
     */
    public void setDeferredResponse(DeferredResponse value) {
        pjsua2JNI.SendResponseParam_deferredResponse_set(this.swigCPtr, this, DeferredResponse.getCPtr(value), value);
    }

    public void setReason(String value) {
        pjsua2JNI.SendResponseParam_reason_set(this.swigCPtr, this, value);
    }
}
