/*
 * Wraps a native record pairing a media id with a target media id for a connect operation, each
 * read and set through pjsua2JNI. Owning instances come from the no-argument constructor, while
 * views from getConnectInfo are non-owning. delete frees only an owned record.
 */
package org.pjsip.pjsua2;

public class VideoMediaConnectInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public VideoMediaConnectInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public VideoMediaConnectInfo() {
        this(pjsua2JNI.new_VideoMediaConnectInfo(), true);
    }

    public static long getCPtr(VideoMediaConnectInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * For an owning wrapper with handle P, clears ownership, lets delete zero the handle without
     * freeing, and returns P; throws if not owning.
     */
    public static long swigRelease(VideoMediaConnectInfo obj) {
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
     * Clears ownership before the native delete and always leaves the handle at 0.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_VideoMediaConnectInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public long getMediaId() {
        return pjsua2JNI.VideoMediaConnectInfo_mediaId_get(this.swigCPtr, this);
    }

    /**
     * Both ids are long values passed unchanged to and from pjsua2JNI.
     */
    public long getTargetMediaId() {
        return pjsua2JNI.VideoMediaConnectInfo_targetMediaId_get(this.swigCPtr, this);
    }

    public void setMediaId(long value) {
        pjsua2JNI.VideoMediaConnectInfo_mediaId_set(this.swigCPtr, this, value);
    }

    public void setTargetMediaId(long value) {
        pjsua2JNI.VideoMediaConnectInfo_targetMediaId_set(this.swigCPtr, this, value);
    }
}
