/*
 * Wraps a native socket option record made of a level, an option name and an integer value. Both
 * public constructors allocate and own a native record, and the value is written through
 * setOptValInt while level and option name have getters and setters.
 */
package org.pjsip.pjsua2;

public class SockOpt {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SockOpt(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public SockOpt() {
        this(pjsua2JNI.new_SockOpt__SWIG_0(), true);
    }

    /**
     * Allocates an owning native record already filled with the three values, so no setters are
     * needed afterward.
     */
    public SockOpt(int level, int optName, int optVal) {
        this(pjsua2JNI.new_SockOpt__SWIG_1(level, optName, optVal), true);
    }

    public static long getCPtr(SockOpt obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws for a non-owning wrapper; otherwise returns the handle after delete zeroes it without
     * freeing.
     */
    public static long swigRelease(SockOpt obj) {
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
     * A non-owning wrapper only zeroes its handle here.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                pjsua2JNI.delete_SockOpt(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    public void finalize() {
        this.delete();
    }

    public int getLevel() {
        return pjsua2JNI.SockOpt_level_get(this.swigCPtr, this);
    }

    public int getOptName() {
        return pjsua2JNI.SockOpt_optName_get(this.swigCPtr, this);
    }

    public void setLevel(int value) {
        pjsua2JNI.SockOpt_level_set(this.swigCPtr, this, value);
    }

    public void setOptName(int value) {
        pjsua2JNI.SockOpt_optName_set(this.swigCPtr, this, value);
    }

    public void setOptValInt(int opt_val) {
        pjsua2JNI.SockOpt_setOptValInt(this.swigCPtr, this, opt_val);
    }
}
