/*
 * Holds an operation parameter object, an operation type code and a status in a native structure,
 * which Java reads and writes one field at a time through pjsua2JNI. Only the address and an
 * ownership flag live on the Java side. Owned instances are freed by delete or finalize, while
 * swigRelease hands the address to another owner without freeing it.
 */
package org.pjsip.pjsua2;

public class OnAudioMediaOpCompletedParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OnAudioMediaOpCompletedParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnAudioMediaOpCompletedParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(OnAudioMediaOpCompletedParam obj) {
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
        pjsua2JNI.delete_OnAudioMediaOpCompletedParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Returns a non-owning wrapper around the nested parameter object, so dropping it never frees
   * that memory; the result is null when the native address is 0.
   */
  public AudioMediaOpParam getOpParam() {
    long cPtr = pjsua2JNI.OnAudioMediaOpCompletedParam_opParam_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioMediaOpParam(cPtr, false);
  }

  public int getOpType() {
    return pjsua2JNI.OnAudioMediaOpCompletedParam_opType_get(swigCPtr, this);
  }

  public int getStatus() {
    return pjsua2JNI.OnAudioMediaOpCompletedParam_status_get(swigCPtr, this);
  }

  public void setOpParam(AudioMediaOpParam value) {
    // Sends value's native address, or 0 for null, together with value itself.
    pjsua2JNI.OnAudioMediaOpCompletedParam_opParam_set(swigCPtr, this, AudioMediaOpParam.getCPtr(value), value);
  }

  public void setOpType(int value) {
    pjsua2JNI.OnAudioMediaOpCompletedParam_opType_set(swigCPtr, this, value);
  }

  public void setStatus(int value) {
    pjsua2JNI.OnAudioMediaOpCompletedParam_status_set(swigCPtr, this, value);
  }

  public OnAudioMediaOpCompletedParam() {
    this(pjsua2JNI.new_OnAudioMediaOpCompletedParam(), true);
  }

}
