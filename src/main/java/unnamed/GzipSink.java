/*
 * Compresses a Buffer2 as raw deflate data. deflate feeds the whole input through a DeflaterSink
 * into the shared deflatedBuffer and flushes it. It then trims or pads the tail and writes the
 * result back onto the given buffer. The deflater, the sink and the staging buffer live as long as
 * the object, and close shuts the sink.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import org.jetbrains.annotations.NotNull;

public final class GzipSink implements Closeable {
    /**
     * When true, each deflate call resets the deflater first so no history carries over from
     * earlier calls; set from the constructor's appendTrailer.
     */
    public final boolean resetDeflater;
    @NotNull
    public final Buffer2 deflatedBuffer;
    @NotNull
    public final Deflater deflater;
    @NotNull
    public final DeflaterSink deflaterSink;

    public GzipSink(boolean appendTrailer) {
        this.resetDeflater = appendTrailer;
        this.deflatedBuffer = new Buffer2();
        Deflater deflater = new Deflater(-1, true);
        this.deflater = deflater;
        this.deflaterSink = new DeflaterSink((Sink) this.deflatedBuffer, deflater);
    }

    public final void deflate(@NotNull Buffer2 buffer) throws IOException {
        ArgChecks.checkParameterIsNotNull(buffer, "buffer");
        // Leftover bytes in the staging buffer make the call throw IllegalArgumentException.
        if (!(this.deflatedBuffer.size() == 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (this.resetDeflater) {
            this.deflater.reset();
        }
        this.deflaterSink.write(buffer, buffer.size());
        this.deflaterSink.flush();
        if (endsWith(this.deflatedBuffer, GzipFooterBytes.bytes())) {
            // Example: 30 output bytes ending with the GzipFooterBytes sequence are resized to 26;
            // otherwise one zero byte is appended.
            long size = this.deflatedBuffer.size() - 4;
            BufferCursor cursor = Buffer2.cursor(this.deflatedBuffer, (BufferCursor) null, 1, (Object) null);
            try {
                cursor.resize(size);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseUtil.closeFinally(cursor, e);
                }
            }
            CloseUtil.closeFinally(cursor, (Throwable) null);
        } else {
            this.deflatedBuffer.writeByte(0);
        }
        buffer.write(this.deflatedBuffer, this.deflatedBuffer.size());
    }

    public final boolean endsWith(Buffer2 bufferWhenClosed, ByteString bytes) {
        return bufferWhenClosed.rangeEquals(bufferWhenClosed.size() - bytes.size(), bytes);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.deflaterSink.close();
    }
}
