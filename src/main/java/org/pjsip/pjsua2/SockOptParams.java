/*
 * Wraps native socket option parameters as a PersistentObject subclass, holding a SockOptVector
 * and loading or saving it through a ContainerNode. It keeps two handles: its own in swigCPtr and
 * an upcast one given to the superclass. delete frees through its own handle and then calls
 * super.delete().
 */
package org.pjsip.pjsua2;

public class SockOptParams extends PersistentObject {
    private transient long swigCPtr;

    public SockOptParams(long cPtr, boolean cMemoryOwn) {
        // The superclass receives the handle converted by SockOptParams_SWIGUpcast, while this
        // class keeps the unconverted one for its own native calls.
        super(pjsua2JNI.SockOptParams_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    public SockOptParams() {
        this(pjsua2JNI.new_SockOptParams(), true);
    }

    public static long getCPtr(SockOptParams obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public static long swigRelease(SockOptParams obj) {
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
     * The inherited ownership flag is already false when super.delete() runs after an owning
     * instance has been freed here.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_SockOptParams(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public void finalize() {
        this.delete();
    }

    /**
     * Returns a non-owning vector view, or null for a 0 handle.
     */
    public SockOptVector getSockOpts() {
        long cPtr = pjsua2JNI.SockOptParams_sockOpts_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new SockOptVector(cPtr, false);
    }

    /**
     * Declares Exception, so callers must handle it; node is passed as its handle, which is 0 when
     * node is null.
     */
    public void readObject(ContainerNode node) throws Exception {
        pjsua2JNI.SockOptParams_readObject(this.swigCPtr, this, ContainerNode.getCPtr(node), node);
    }

    public void setSockOpts(SockOptVector value) {
        pjsua2JNI.SockOptParams_sockOpts_set(this.swigCPtr, this, SockOptVector.getCPtr(value), value);
    }

    public void writeObject(ContainerNode node) throws Exception {
        pjsua2JNI.SockOptParams_writeObject(this.swigCPtr, this, ContainerNode.getCPtr(node), node);
    }
}
