/*
 * Wraps a native record with one media id for an add operation, read and set through pjsua2JNI
 * with the stored handle. The wrapper frees the record in delete only when it owns it, as set by
 * its constructor or cleared by swigRelease.
 */
package org.pjsip.pjsua2;

public class VideoMediaAddInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Used by getAddInfo with ownership false, so such views do not free the record.
     */
    public VideoMediaAddInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public VideoMediaAddInfo() {
        this(pjsua2JNI.new_VideoMediaAddInfo(), true);
    }

    public static long getCPtr(VideoMediaAddInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public static long swigRelease(VideoMediaAddInfo obj) {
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
     * Zeroing the handle after the native delete makes further calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_VideoMediaAddInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public long getMediaId() {
        return pjsua2JNI.VideoMediaAddInfo_mediaId_get(this.swigCPtr, this);
    }

    public void setMediaId(long value) {
        pjsua2JNI.VideoMediaAddInfo_mediaId_set(this.swigCPtr, this, value);
    }
}
