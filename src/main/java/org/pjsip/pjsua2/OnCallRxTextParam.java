/*
 * Holds a sequence number, a timestamp and text in a native structure, read and written one field
 * at a time through pjsua2JNI. The Java object stores only the address and the ownership flag.
 */
package org.pjsip.pjsua2;

public class OnCallRxTextParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OnCallRxTextParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnCallRxTextParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(OnCallRxTextParam obj) {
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
  /**
   * Frees the structure only when owned and zeroes the address either way, so later getters pass 0
   * to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsua2JNI.delete_OnCallRxTextParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public int getSeq() {
    return pjsua2JNI.OnCallRxTextParam_seq_get(swigCPtr, this);
  }

  public String getText() {
    return pjsua2JNI.OnCallRxTextParam_text_get(swigCPtr, this);
  }

  public long getTs() {
    return pjsua2JNI.OnCallRxTextParam_ts_get(swigCPtr, this);
  }

  public void setSeq(int value) {
    pjsua2JNI.OnCallRxTextParam_seq_set(swigCPtr, this, value);
  }

  /**
   * The String goes straight to the native call; the Java object keeps no copy of it.
   */
  public void setText(String value) {
    pjsua2JNI.OnCallRxTextParam_text_set(swigCPtr, this, value);
  }

  public void setTs(long value) {
    pjsua2JNI.OnCallRxTextParam_ts_set(swigCPtr, this, value);
  }

  /**
   * Allocates a new native structure owned by this wrapper.
   */
  public OnCallRxTextParam() {
    this(pjsua2JNI.new_OnCallRxTextParam(), true);
  }

}
