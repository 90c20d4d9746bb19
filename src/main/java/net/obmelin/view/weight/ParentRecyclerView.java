/*
 * A RecyclerView that never intercepts touches meant for its children and reports every touch it
 * receives as unhandled, so its own drag scrolling is skipped and the event returns to its parent.
 */
package net.obmelin.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public class ParentRecyclerView extends RecyclerView {

    /**
     * Fixed false; both touch handlers return it.
     */
    public final boolean interceptEnabled = false;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return interceptEnabled;
    }
}
