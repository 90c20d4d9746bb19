/*
 * Holds a native frame with a type code, a ByteVector buffer and a size. Each getter and setter
 * goes straight to pjsua2JNI, and the ownership flag governs freeing as in the other wrappers.
 */
package org.pjsip.pjsua2;

public class MediaFrame {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MediaFrame(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MediaFrame obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(MediaFrame obj) {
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
        pjsua2JNI.delete_MediaFrame(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public int getType() {
    return pjsua2JNI.MediaFrame_type_get(swigCPtr, this);
  }

  /**
   * The returned wrapper is built with ownership false, so deleting or collecting it never frees
   * the buffer's memory; a zero address from the native side becomes null.
   */
  public ByteVector getBuf() {
    long cPtr = pjsua2JNI.MediaFrame_buf_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ByteVector(cPtr, false);
  }

  public long getSize() {
    return pjsua2JNI.MediaFrame_size_get(swigCPtr, this);
  }

  public void setType(int value) {
    pjsua2JNI.MediaFrame_type_set(swigCPtr, this, value);
  }

  public void setBuf(ByteVector value) {
    // Sends value's native address, 0 when value is null, together with value itself.
    pjsua2JNI.MediaFrame_buf_set(swigCPtr, this, ByteVector.getCPtr(value), value);
  }

  public void setSize(long value) {
    pjsua2JNI.MediaFrame_size_set(swigCPtr, this, value);
  }

  public MediaFrame() {
    this(pjsua2JNI.new_MediaFrame(), true);
  }

}
