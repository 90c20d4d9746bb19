/*
 * Wraps a native record describing a completed video media operation, holding it as a long handle
 * and reading or writing its operation parameters, operation type and status through pjsua2JNI
 * calls. The no-argument constructor allocates a native record and owns it, while the two-argument
 * constructor adopts an existing handle with the ownership it is given. swigRelease and finalize
 * both go through delete, which frees native memory only while this wrapper owns it and then sets
 * the handle to 0.
 */
package org.pjsip.pjsua2;

public class OnVideoMediaOpCompletedParam {
    /**
     * Set while this wrapper is responsible for freeing the native record; delete and swigRelease
     * clear it.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public OnVideoMediaOpCompletedParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public OnVideoMediaOpCompletedParam() {
        this(pjsua2JNI.new_OnVideoMediaOpCompletedParam(), true);
    }

    public static long getCPtr(OnVideoMediaOpCompletedParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * For an owning wrapper with handle P, this clears ownership so delete zeroes the handle
     * without freeing, then returns P for the caller to own; a non-owning wrapper throws, and null
     * gives 0.
     */
    public static long swigRelease(OnVideoMediaOpCompletedParam obj) {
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

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_OnVideoMediaOpCompletedParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    /**
     * The result is built with ownership false, so deleting it does not free the nested native
     * data; a 0 handle gives null.
     */
    public VideoMediaOpParam getOpParam() {
        long cPtr = pjsua2JNI.OnVideoMediaOpCompletedParam_opParam_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaOpParam(cPtr, false);
    }

    public int getOpType() {
        return pjsua2JNI.OnVideoMediaOpCompletedParam_opType_get(this.swigCPtr, this);
    }

    public int getStatus() {
        return pjsua2JNI.OnVideoMediaOpCompletedParam_status_get(this.swigCPtr, this);
    }

    public void setOpParam(VideoMediaOpParam value) {
        pjsua2JNI.OnVideoMediaOpCompletedParam_opParam_set(this.swigCPtr, this, VideoMediaOpParam.getCPtr(value), value);
    }

    public void setOpType(int value) {
        pjsua2JNI.OnVideoMediaOpCompletedParam_opType_set(this.swigCPtr, this, value);
    }

    public void setStatus(int value) {
        pjsua2JNI.OnVideoMediaOpCompletedParam_status_set(this.swigCPtr, this, value);
    }
}
