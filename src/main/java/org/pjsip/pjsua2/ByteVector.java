/*
 * Presents a native vector of 16-bit values as a Java List<Short>, forwarding every read and write
 * through pjsua2JNI with the stored native address. Public list methods call private do* helpers
 * that make the native calls. Changes that alter the size bump modCount, so AbstractList iterators
 * can detect them. The ownership flag decides whether delete, finalize or swigRelease frees the
 * native vector, and after any of them the address is zero.
 */
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ByteVector extends AbstractList<Short> implements RandomAccess {
  /**
   * Address of the native vector; zero once deleted or released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector; wrappers built with cMemoryOwn false, such
   * as the one MediaFrame.getBuf returns, never free it.
   */
  protected transient boolean swigCMemOwn;

  public ByteVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ByteVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands the native address to the caller: ownership is cleared before delete so nothing is
   * freed, the wrapper is zeroed and the address returned; a non-owning wrapper throws, and null
   * yields 0.
   */
  public static long swigRelease(ByteVector obj) {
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
   * Synchronized so concurrent calls, the finalizer included, free native memory at most once; a
   * later call sees a zero address and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsua2JNI.delete_ByteVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  private int doSize() {
    return pjsua2JNI.ByteVector_doSize(swigCPtr, this);
  }
  private short doGet(int index) {
    return pjsua2JNI.ByteVector_doGet(swigCPtr, this, index);
  }


  public ByteVector(short[] initialElements) {
    this();
    // Reserves room for every element up front, then appends them in order.
    doReserve(initialElements.length);

    for (short element : initialElements) {
      doAdd(element);
    }
  }

  public ByteVector(Iterable<Short> initialElements) {
    this();
    // Each element is unboxed, so a null element throws NullPointerException.
    for (Short element : initialElements) {
      doAdd(element);
    }
  }

  public Short get(int index)
  {
    return doGet(index);
  }


  public Short set(int index, Short e) {
      return doSet(index, e);
  }

  public Short remove(int index) {
    // Removal and insertion change the size, so modCount is bumped here; set leaves it alone
    // because the size stays the same.
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public boolean add(Short e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Short e) {
    modCount++;
    doAdd(index, e);
  }

  public int size() {
    return doSize();
  }

  public ByteVector() {
    this(pjsua2JNI.new_ByteVector__SWIG_0(), true);
  }

  public ByteVector(ByteVector other) {
    this(pjsua2JNI.new_ByteVector__SWIG_1(getCPtr(other), other), true);
  }

  public ByteVector(int count, short value) {
    this(pjsua2JNI.new_ByteVector__SWIG_2(count, value), true);
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public boolean isEmpty() {
    return pjsua2JNI.ByteVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    pjsua2JNI.ByteVector_clear(swigCPtr, this);
  }

  private void doAdd(short x) {
    pjsua2JNI.ByteVector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, short x) {
    pjsua2JNI.ByteVector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private short doRemove(int index) {
    return pjsua2JNI.ByteVector_doRemove(swigCPtr, this, index);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    pjsua2JNI.ByteVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private int doCapacity() {
    return pjsua2JNI.ByteVector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    pjsua2JNI.ByteVector_doReserve(swigCPtr, this, n);
  }

  private short doSet(int index, short val) {
    return pjsua2JNI.ByteVector_doSet(swigCPtr, this, index, val);
  }

}
