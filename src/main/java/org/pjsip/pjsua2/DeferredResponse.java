/*
 * Wraps a native object that Java only creates and destroys. Each of its three constructors
 * obtains a new native object owned by this wrapper, and delete or finalize frees it.
 */
package org.pjsip.pjsua2;

public class DeferredResponse {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DeferredResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DeferredResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(DeferredResponse obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }
  public void finalize() {
    delete();
  }
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsua2JNI.delete_DeferredResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Builds from prm by passing its native address, 0 when prm is null; like the copy constructor
   * below, it is declared to throw Exception, unlike the no-argument one.
   */
  public DeferredResponse(OnInstantMessageParam prm) throws java.lang.Exception {
    this(pjsua2JNI.new_DeferredResponse__SWIG_0(OnInstantMessageParam.getCPtr(prm), prm), true);
  }

  public DeferredResponse() {
    this(pjsua2JNI.new_DeferredResponse__SWIG_1(), true);
  }

  public DeferredResponse(DeferredResponse dr) throws java.lang.Exception {
    this(pjsua2JNI.new_DeferredResponse__SWIG_2(DeferredResponse.getCPtr(dr), dr), true);
  }

}
