/*
 * Joins the character streams of a sequence of CharSources into one Reader, opening each source
 * only after the previous one is used up. The constructor opens the first source. read and skip
 * call advance when the current reader runs out; advance closes that reader and opens the next
 * one. close releases only the reader that is currently open.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.io.CharSource;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * A {@link Reader} that reads the readers opened from a sequence of {@code CharSource}s one
 * after another.
 */
@J2ktIncompatible
@GwtIncompatible
public class ChainedReader extends Reader {

  public final Iterator<? extends CharSource> readers;

  @Nullable public Reader currentReader;

  public ChainedReader(Iterator<? extends CharSource> readers) throws IOException {
    this.readers = readers;
    advance();
  }

  /** Closes the current reader and opens the next one, if any. */
  public final void advance() throws IOException {
    // Closing first releases the used-up reader. If the iterator has no more sources,
    // currentReader stays null, which read, ready and skip treat as end of input.
    close();
    if (readers.hasNext()) {
      currentReader = readers.next().openStream();
    }
  }

  @Override
  public int read(char[] cbuf, int off, int len) throws IOException {
    Preconditions.checkNotNull(cbuf);
    if (currentReader == null) {
      return -1;
    }

    int result = currentReader.read(cbuf, off, len);
    // At the end of the current reader, this recurses into the next source, so empty sources are
    // passed over and -1 is returned only once every source is used up.
    if (result == -1) {
      advance();
      return read(cbuf, off, len);
    }

    return result;
  }
  
  @Override
  public boolean ready() throws IOException {
    return currentReader != null && currentReader.ready();
  }

  @Override
  public long skip(long n) throws IOException {
    Preconditions.checkArgument(n >= 0, "n is negative");

    if (n > 0) {
      while (currentReader != null) {
        long result = currentReader.skip(n);
        // A skip of zero is treated as the current source being used up, so the loop moves on;
        // skip(5) over an empty first source skips within the second.
        if (result > 0) {
          return result;
        }

        advance();
      }
    }

    return 0;
  }

  @Override
  public void close() throws IOException {
    if (currentReader != null) {
      try {
        currentReader.close();
      } finally {
        // Cleared in finally, so a close that throws still leaves no current reader.
        currentReader = null;
      }
    }
  }
}
