/*
 * Holds an immutable seconds and nanos pair built through the nested Builder, whose fields start
 * at zero, so DEFAULT_INSTANCE and an untouched builder both give zero for each. The getters carry
 * Protobuf tags 1 and 2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class Duration {
    public static final Duration DEFAULT_INSTANCE = Duration.newBuilder().build();
    public final long seconds;
    public final long nanos;

    public Duration(long seconds, long nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Duration getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Protobuf(tag = 1)
    public long getSeconds() {
        return seconds;
    }

    @Protobuf(tag = 2)
    public long getNanos() {
        return nanos;
    }

    public static final class Builder {
        public long seconds = 0L;
        public long nanos = 0L;

        /**
         * Copies the current field values, so later setter calls on this builder leave Durations
         * already built unchanged.
         */
        public Duration build() {
            return new Duration(this.seconds, this.nanos);
        }

        public Builder setSeconds(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public Builder setNanos(long nanos) {
            this.nanos = nanos;
            return this;
        }
    }
}
