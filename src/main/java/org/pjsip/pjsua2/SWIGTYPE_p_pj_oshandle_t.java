/*
 * Holds an opaque native handle as a long with no ownership and no delete; the constructor ignores
 * its boolean argument, and swigRelease returns the handle just as getCPtr does.
 */
package org.pjsip.pjsua2;

public class SWIGTYPE_p_pj_oshandle_t {
    private transient long swigCPtr;

    public SWIGTYPE_p_pj_oshandle_t(long cPtr, boolean futureUse) {
        this.swigCPtr = cPtr;
    }

    public SWIGTYPE_p_pj_oshandle_t() {
        this.swigCPtr = 0L;
    }

    public static long getCPtr(SWIGTYPE_p_pj_oshandle_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public static long swigRelease(SWIGTYPE_p_pj_oshandle_t obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
