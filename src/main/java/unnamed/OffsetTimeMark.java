/*
 * Represents a time mark shifted by a fixed duration from a base mark, answering each query by
 * asking the base mark and adjusting by the offset.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** A time mark that lies a fixed duration after another mark. */
public final class OffsetTimeMark implements TimeMark {
    @NotNull
    public final TimeMark mark;
    public final long offset;

    public OffsetTimeMark(TimeMark mark, long offset) {
        Intrinsics.checkNotNullParameter(mark, "mark");
        this.mark = mark;
        this.offset = offset;
    }

    @Override
    @NotNull
    public TimeMark plus(long duration) {
        // Adds the new duration to the stored offset instead of wrapping this mark, so chained
        // plus calls keep a single level over the base mark.
        return new OffsetTimeMark(this.mark, DurationKt.plus(this.offset, duration));
    }

    @Override
    @NotNull
    public TimeMark minus(long duration) {
        return TimeMark.DefaultImpls.minus(this, duration);
    }

    @Override
    public long elapsedNow() {
        // Elapsed time shrinks by the offset: a base mark that is 10 s old with a 3 s offset
        // reports 7 s, and a 5 s offset on a 2 s old base gives -3 s.
        return DurationKt.minus(this.mark.elapsedNow(), this.offset);
    }

    @Override
    public boolean hasPassedNow() {
        return TimeMark.DefaultImpls.hasPassedNow(this);
    }

    @Override
    public boolean hasNotPassedNow() {
        return TimeMark.DefaultImpls.hasNotPassedNow(this);
    }

    public final long getOffset() {
        return this.offset;
    }

    @NotNull
    public final TimeMark getMark() {
        return this.mark;
    }
}
