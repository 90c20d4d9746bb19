/*
 * Declares read-only, index-based access to a byte sequence as primitives or strings, plus a full
 * copy and its length.
 */
package unnamed;

public interface ByteSource {
    byte get(int index);

    short getShort(int index);

    int getInt(int index);

    long getLong(int index);

    boolean getBoolean(int index);

    float getFloat(int index);

    double getDouble(int index);

    String getString(int start, int length);

    byte[] toByteArray();

    int length();
}
