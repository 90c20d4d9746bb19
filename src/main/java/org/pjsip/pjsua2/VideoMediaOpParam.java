/*
 * Groups five native info records, for add, connect, disconnect, remove and update, inside one
 * operation parameter record, and is itself returned by OnVideoMediaOpCompletedParam.getOpParam.
 * Each getter wraps the nested record as a non-owning view, or returns null for a 0 handle. Each
 * setter passes the argument's handle, 0 for null, together with the argument itself to pjsua2JNI.
 * The wrapper frees its own native record in delete only while it owns it.
 */
package org.pjsip.pjsua2;

public class VideoMediaOpParam {
    /**
     * Cleared by delete before freeing and by swigRelease when the caller takes ownership.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public VideoMediaOpParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public VideoMediaOpParam() {
        this(pjsua2JNI.new_VideoMediaOpParam(), true);
    }

    public static long getCPtr(VideoMediaOpParam obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws for a non-owning wrapper such as one returned by getOpParam; for an owning one with
     * handle P it returns P and leaves this wrapper at 0 without freeing.
     */
    public static long swigRelease(VideoMediaOpParam obj) {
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
     * Frees only the owned record here; nested info views hold their own non-owning handles and
     * are not touched.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_VideoMediaOpParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    /**
     * Views from these getters are built with ownership false, so deleting or finalizing them
     * leaves the nested native data in place.
     */
    public VideoMediaAddInfo getAddInfo() {
        long cPtr = pjsua2JNI.VideoMediaOpParam_addInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaAddInfo(cPtr, false);
    }

    public VideoMediaConnectInfo getConnectInfo() {
        long cPtr = pjsua2JNI.VideoMediaOpParam_connectInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaConnectInfo(cPtr, false);
    }

    public VideoMediaDisconnectInfo getDisconnectInfo() {
        long cPtr = pjsua2JNI.VideoMediaOpParam_disconnectInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaDisconnectInfo(cPtr, false);
    }

    public VideoMediaRemoveInfo getRemoveInfo() {
        long cPtr = pjsua2JNI.VideoMediaOpParam_removeInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaRemoveInfo(cPtr, false);
    }

    public VideoMediaUpdateInfo getUpdateInfo() {
        long cPtr = pjsua2JNI.VideoMediaOpParam_updateInfo_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new VideoMediaUpdateInfo(cPtr, false);
    }

    /**
     * VideoMediaAddInfo.getCPtr maps a null value to handle 0, and the value is passed as well as
     * its handle.
     */
    public void setAddInfo(VideoMediaAddInfo value) {
        pjsua2JNI.VideoMediaOpParam_addInfo_set(this.swigCPtr, this, VideoMediaAddInfo.getCPtr(value), value);
    }

    public void setConnectInfo(VideoMediaConnectInfo value) {
        pjsua2JNI.VideoMediaOpParam_connectInfo_set(this.swigCPtr, this, VideoMediaConnectInfo.getCPtr(value), value);
    }

    public void setDisconnectInfo(VideoMediaDisconnectInfo value) {
        pjsua2JNI.VideoMediaOpParam_disconnectInfo_set(this.swigCPtr, this, VideoMediaDisconnectInfo.getCPtr(value), value);
    }

    public void setRemoveInfo(VideoMediaRemoveInfo value) {
        pjsua2JNI.VideoMediaOpParam_removeInfo_set(this.swigCPtr, this, VideoMediaRemoveInfo.getCPtr(value), value);
    }

    public void setUpdateInfo(VideoMediaUpdateInfo value) {
        pjsua2JNI.VideoMediaOpParam_updateInfo_set(this.swigCPtr, this, VideoMediaUpdateInfo.getCPtr(value), value);
    }
}
