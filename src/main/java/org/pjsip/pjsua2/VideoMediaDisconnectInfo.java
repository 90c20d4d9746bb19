/*
 * Wraps a native record pairing a media id with a target media id for a disconnect operation, read
 * and written through pjsua2JNI. Ownership follows the constructor flag: views from
 * getDisconnectInfo are non-owning, while the no-argument constructor allocates and owns a record.
 */
package org.pjsip.pjsua2;

public class VideoMediaDisconnectInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public VideoMediaDisconnectInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public VideoMediaDisconnectInfo() {
        this(pjsua2JNI.new_VideoMediaDisconnectInfo(), true);
    }

    public static long getCPtr(VideoMediaDisconnectInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Hands the native record to the caller: returns the handle only if this wrapper owned it,
     * throwing otherwise, and 0 for null.
     */
    public static long swigRelease(VideoMediaDisconnectInfo obj) {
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
     * Later calls after the first find handle 0 and return at once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_VideoMediaDisconnectInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public long getMediaId() {
        return pjsua2JNI.VideoMediaDisconnectInfo_mediaId_get(this.swigCPtr, this);
    }

    public long getTargetMediaId() {
        return pjsua2JNI.VideoMediaDisconnectInfo_targetMediaId_get(this.swigCPtr, this);
    }

    /**
     * The id is a long and is passed to pjsua2JNI without checks.
     */
    public void setMediaId(long value) {
        pjsua2JNI.VideoMediaDisconnectInfo_mediaId_set(this.swigCPtr, this, value);
    }

    public void setTargetMediaId(long value) {
        pjsua2JNI.VideoMediaDisconnectInfo_targetMediaId_set(this.swigCPtr, this, value);
    }
}
