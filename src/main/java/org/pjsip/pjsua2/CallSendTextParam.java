/*
 * Keeps a media index and a text string in a native structure, where each getter and setter reads
 * or writes one field through pjsua2JNI. The Java object holds only the address and an ownership
 * flag. When the flag is set, delete or finalize frees the structure; swigRelease instead passes
 * the address to a new owner.
 */
package org.pjsip.pjsua2;

public class CallSendTextParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CallSendTextParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallSendTextParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(CallSendTextParam obj) {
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
        pjsua2JNI.delete_CallSendTextParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public int getMedIdx() {
    return pjsua2JNI.CallSendTextParam_medIdx_get(swigCPtr, this);
  }

  public String getText() {
    return pjsua2JNI.CallSendTextParam_text_get(swigCPtr, this);
  }

  public void setMedIdx(int value) {
    pjsua2JNI.CallSendTextParam_medIdx_set(swigCPtr, this, value);
  }

  public void setText(String value) {
    pjsua2JNI.CallSendTextParam_text_set(swigCPtr, this, value);
  }

  /**
   * Creates a new native structure that this wrapper owns and will free.
   */
  public CallSendTextParam() {
    this(pjsua2JNI.new_CallSendTextParam(), true);
  }

}
