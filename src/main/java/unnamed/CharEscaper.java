package unnamed;

import androidx.annotation.Nullable;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.escape.Escaper;

/**
 * An {@link Escaper} that escapes a string one character at a time.
 */
@GwtCompatible
public abstract class CharEscaper extends Escaper {
  /**
   * Spare room per remaining input character when the buffer has to grow.
   */
  public static final int CAPACITY_FACTOR = 2;

  public static char[] growBuffer(char[] dest, int index, int size) {
    if (size < 0) {
      // A negative size means the int size arithmetic overflowed.
      throw new AssertionError("Cannot increase internal buffer any further");
    }
    char[] copy = new char[size];
    // Only the first index chars are kept; the rest of the old buffer is dropped.
    if (index > 0) {
      System.arraycopy(dest, 0, copy, 0, index);
    }
    return copy;
  }

  @Override
  public String escape(String string) {
    Preconditions.checkNotNull(string);
    int length = string.length();
    for (int index = 0; index < length; index++) {
      if (escapeChar(string.charAt(index)) != null) {
        // The slow path starts at the first escaped char and copies the chars before it as skipped
        // text; with no escapes the input itself is returned.
        return escapeSlow(string, index);
      }
    }
    return string;
  }

  /**
   * Returns the escaped form of a given literal string.
   *
   * @param s the literal string to be escaped
   * @param index the index to start escaping from
   * @return the escaped form of {@code s}
   */
  public final String escapeSlow(String s, int index) {
    int slen = s.length();

    // Get a destination buffer and setup some loop variables.
    char[] dest = new char[1024];
    int destSize = dest.length;
    int destIndex = 0;
    int lastEscapeOffset = 0;

    // Loop through the rest of the string, replacing when needed into the
    // destination buffer, which gets grown as needed as well.
    for (; index < slen; index++) {

      // Get a replacement for the current character.
      char[] r = escapeChar(s.charAt(index));

      // If no replacement is needed, just continue.
      if (r == null) {
        continue;
      }

      // Otherwise we start copying characters from the lastEscapeOffset to
      // the current offset (if there are any) into the destination buffer.
      int rlen = r.length;
      // Unchanged chars between the previous escape and this one, still to be copied.
      int charsSkipped = index - lastEscapeOffset;

      // This is the size needed to add the replacement, not the full
      // size needed by the string.  We only regrow when we absolutely must.
      int sizeNeeded = destIndex + charsSkipped + rlen;
      if (destSize < sizeNeeded) {
        // With destIndex 10, 3 skipped, rlen 4, slen 20 and index 12: needed 17, new size 17 + 2 *
        // 8 = 33.
        destSize = sizeNeeded + CAPACITY_FACTOR * (slen - index);
        dest = growBuffer(dest, destIndex, destSize);
      }

      // If we have skipped any characters, we need to copy them now.
      if (charsSkipped > 0) {
        s.getChars(lastEscapeOffset, index, dest, destIndex);
        destIndex += charsSkipped;
      }

      // Copy the replacement string into the dest buffer as needed.
      if (rlen > 0) {
        // An empty replacement copies nothing, which strips the char.
        System.arraycopy(r, 0, dest, destIndex, rlen);
        destIndex += rlen;
      }

      // The next run of unchanged chars begins after this char.
      lastEscapeOffset = index + 1;
    }

    // Copy leftover characters if there are any.
    int charsLeft = slen - lastEscapeOffset;
    if (charsLeft > 0) {
      // Exact size here, since no escapes remain.
      int sizeNeeded = destIndex + charsLeft;
      if (destSize < sizeNeeded) {
        // Regrow and copy, expensive!
        dest = growBuffer(dest, destIndex, sizeNeeded);
      }
      s.getChars(lastEscapeOffset, slen, dest, destIndex);
      destIndex = sizeNeeded;
    }

    // The buffer may be larger than used; only the first destIndex chars form the result.
    return new String(dest, 0, destIndex);
  }

  /**
   * Returns the escaped form of the given character, or null if the character does not need to be
   * escaped.
   *
   * <p>If an empty array is returned, this effectively strips the input character from the
   * resulting text.
   */
  @Nullable
  public abstract char[] escapeChar(char c);
}
