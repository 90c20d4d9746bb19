/*
 * Holds one captured frame set: color, optional depth and optional infra-red pixel buffers, each
 * with a width, height and frame-mode code, plus the preview size, a mirror flag and two rotation
 * values, all in public mutable fields. The shorter constructors chain into the full one and fill
 * the parts they omit with fixed defaults. copy() is the way to get an instance whose buffers are
 * independent of the original. It needs a non-null color buffer, so it cannot follow release()
 * until a color buffer is set again.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Container for color, depth and infra-red camera data */
public class CameraData {

  /**
   * Frame-mode codes for the colorFrameMode, depthFrameMode and irFrameMode fields; the
   * constructors below store -1, which matches none of them, for an absent stream.
   */
  public static final int FRAME_MODE_NONE = 0;
  public static final int FRAME_MODE_YUV = 1;
  public static final int FRAME_MODE_RGB = 2;
  public static final int FRAME_MODE_DEPTH = 3;
  public static final int FRAME_MODE_IR = 4;

  /**
   * FRAME_MODE_MIXED and FRAME_MODE_ALT_A are both 5, so a stored 5 cannot tell which of the two
   * was meant; the same holds for the pair at 6 below.
   */
  public static final int FRAME_MODE_MIXED = 5;
  public static final int FRAME_MODE_ALT_A = 5;

  public static final int FRAME_MODE_ALL = 6;
  public static final int FRAME_MODE_ALT_B = 6;

  public static final int FRAME_MODE_MAX_A = 50;
  public static final int FRAME_MODE_MAX_B = 51;

  /**
   * Buffer fields are shared references: constructors and setters keep the caller's buffer, and
   * only copy() allocates new ones.
   */
  public ByteBuffer colorBuffer;
  public int colorWidth;
  public int colorHeight;
  public int colorFrameMode;
  public ByteBuffer depthBuffer;
  public int depthWidth;
  public int depthHeight;
  public int depthFrameMode;
  public int previewWidth;
  public int previewHeight;
  public boolean mirror;
  /**
   * rotationDegrees and rotation are separate values with no conversion between them; no
   * constructor sets either, so both stay 0 until their setters are called.
   */
  public int rotationDegrees;
  public int rotation;
  public int irWidth;
  public int irHeight;
  public int irFrameMode;
  public ByteBuffer irBuffer;

  public CameraData() {}

  public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode,
      ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
    // Delegates with mirror set to false.
    this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight,
        previewWidth, previewHeight, false);
  }

  public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode,
      ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight,
      boolean mirror) {
    // Fills in the missing depth mode and IR parts: depthFrameMode and irFrameMode become -1,
    // irBuffer null and the IR size 0 by 0.
    this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight,
        -1, null, 0, 0, -1, previewWidth, previewHeight, mirror);
  }

  public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode,
      ByteBuffer depthBuffer, int depthWidth, int depthHeight, int depthFrameMode,
      ByteBuffer irBuffer, int irWidth, int irHeight, int irFrameMode, int previewWidth,
      int previewHeight, boolean mirror) {
    this.colorBuffer = colorBuffer;
    this.colorWidth = colorWidth;
    this.colorHeight = colorHeight;
    this.colorFrameMode = colorFrameMode;

    this.depthBuffer = depthBuffer;
    this.depthWidth = depthWidth;
    this.depthHeight = depthHeight;
    this.depthFrameMode = depthFrameMode;

    this.irBuffer = irBuffer;
    this.irWidth = irWidth;
    this.irHeight = irHeight;
    this.irFrameMode = irFrameMode;

    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.mirror = mirror;
  }

  public void setDepthWidth(int depthWidth2) {
    this.depthWidth = depthWidth2;
  }

  public void setIrBuffer(ByteBuffer irBuffer2) {
    this.irBuffer = irBuffer2;
  }

  public void setIrFrameMode(int irFrameMode2) {
    this.irFrameMode = irFrameMode2;
  }

  public void setIrHeight(int irHeight2) {
    this.irHeight = irHeight2;
  }

  public void setIrWidth(int irWidth2) {
    this.irWidth = irWidth2;
  }

  /**
   * Returns this, unlike the void setters, so it can be chained with setRotationDegrees.
   */
  public CameraData setRotation(int rotation) {
    this.rotation = rotation;
    return this;
  }

  public void setMirror(boolean mirror) {
    this.mirror = mirror;
  }

  public void setPreviewHeight(int previewHeight) {
    this.previewHeight = previewHeight;
  }

  public void setPreviewWidth(int previewWidth) {
    this.previewWidth = previewWidth;
  }

  public CameraData setRotationDegrees(int rotationDegrees) {
    this.rotationDegrees = rotationDegrees;
    return this;
  }

  /**
   * Each copied buffer is a new direct buffer with the source's capacity. Color is copied
   * unconditionally, so a null colorBuffer throws NullPointerException, while a null depth or IR
   * buffer just stays null in the copy.
   */
  public CameraData copy() {
    // deep copy, including the buffers

    CameraData cameraData = new CameraData();
    // Calling rewind() through the Buffer type binds to Buffer.rewind(), which every Java runtime
    // has, rather than the ByteBuffer-returning override found only on newer ones. The trailing
    // rewinds leave both the source and the copy positioned at 0.
    cameraData.colorBuffer = ByteBuffer.allocateDirect(colorBuffer.capacity());
    ((Buffer) colorBuffer).rewind();
    // With the position reset to 0, put() moves everything up to the source's limit. For a
    // 1024-byte buffer whose reader left the position at 300, all 1024 bytes are copied, not just
    // the last 724.
    cameraData.colorBuffer.put(colorBuffer);
    ((Buffer) colorBuffer).rewind();
    ((Buffer) cameraData.colorBuffer).rewind();
    cameraData.colorWidth = colorWidth;
    cameraData.colorHeight = colorHeight;
    cameraData.colorFrameMode = colorFrameMode;

    // A null depth or IR source skips the allocation and leaves the copy's field null.
    if (depthBuffer != null) {
      cameraData.depthBuffer = ByteBuffer.allocateDirect(depthBuffer.capacity());
      ((Buffer) depthBuffer).rewind();
      cameraData.depthBuffer.put(depthBuffer);
      ((Buffer) depthBuffer).rewind();
      ((Buffer) cameraData.depthBuffer).rewind();
    } else {
      cameraData.depthBuffer = null;
    }
    cameraData.depthWidth = depthWidth;
    cameraData.depthHeight = depthHeight;
    cameraData.depthFrameMode = depthFrameMode;

    if (irBuffer != null) {
      cameraData.irBuffer = ByteBuffer.allocateDirect(irBuffer.capacity());
      ((Buffer) irBuffer).rewind();
      cameraData.irBuffer.put(irBuffer);
      ((Buffer) irBuffer).rewind();
      ((Buffer) cameraData.irBuffer).rewind();
    } else {
      cameraData.irBuffer = null;
    }

    cameraData.irWidth = irWidth;
    cameraData.irHeight = irHeight;
    cameraData.irFrameMode = irFrameMode;

    cameraData.previewWidth = previewWidth;
    cameraData.previewHeight = previewHeight;
    cameraData.mirror = mirror;

    cameraData.rotation = rotation;
    cameraData.rotationDegrees = rotationDegrees;
    return cameraData;
  }

  public ByteBuffer getColorBuffer() {
    return colorBuffer;
  }

  public int getColorFrameMode() {
    return colorFrameMode;
  }

  public int getColorHeight() {
    return colorHeight;
  }

  public int getColorWidth() {
    return colorWidth;
  }

  public ByteBuffer getDepthBuffer() {
    return depthBuffer;
  }

  public int getDepthFrameMode() {
    return depthFrameMode;
  }

  public int getDepthHeight() {
    return depthHeight;
  }

  public int getDepthWidth() {
    return depthWidth;
  }

  public ByteBuffer getIrBuffer() {
    return irBuffer;
  }

  public int getIrFrameMode() {
    return irFrameMode;
  }

  public int getIrHeight() {
    return irHeight;
  }

  public int getIrWidth() {
    return irWidth;
  }

  public int getRotation() {
    return rotation;
  }

  public boolean isMirror() {
    return mirror;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public int getRotationDegrees() {
    return rotationDegrees;
  }

  /**
   * Drops only the buffer references; sizes, modes and flags keep their values.
   */
  public void release() {
    colorBuffer = null;
    depthBuffer = null;
    irBuffer = null;
  }

  public void setColorBuffer(ByteBuffer colorBuffer2) {
    this.colorBuffer = colorBuffer2;
  }

  public void setColorFrameMode(int colorFrameMode) {
    this.colorFrameMode = colorFrameMode;
  }

  public void setColorHeight(int colorHeight) {
    this.colorHeight = colorHeight;
  }

  public void setColorWidth(int colorWidth) {
    this.colorWidth = colorWidth;
  }

  public void setDepthBuffer(ByteBuffer depthBuffer2) {
    this.depthBuffer = depthBuffer2;
  }

  public void setDepthFrameMode(int depthFrameMode) {
    this.depthFrameMode = depthFrameMode;
  }

  public void setDepthHeight(int depthHeight) {
    this.depthHeight = depthHeight;
  }

  /**
   * Reports only the color, depth and preview sizes, the color mode and mirror; the IR fields,
   * depth mode and rotations are left out.
   */
  @Override
  public String toString() {
    return "CameraData{"
        + ", mColorWidth="
        + colorWidth
        + ", mColorHeight="
        + colorHeight
        + ", mColorFrameMode="
        + colorFrameMode
        + ", mDepthWidth="
        + depthWidth
        + ", mDepthHeight="
        + depthHeight
        + ", mPreviewWidth="
        + previewWidth
        + ", mPreviewHeight="
        + previewHeight
        + ", mMirror="
        + mirror
        + '}';
  }
}
