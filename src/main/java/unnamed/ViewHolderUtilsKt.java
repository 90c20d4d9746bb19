/*
 * Kotlin extension helpers for RecyclerView: one makes a view holder span every column of a
 * staggered grid, the other inflates a layout against a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ViewHolderUtilsKt {
    public static final void setFullSpan(@NotNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "<this>");
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Other layout params types, or none yet, fail the instanceof test and leave the item
        // unchanged.
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams
                ? (StaggeredGridLayoutManager.LayoutParams) layoutParams
                : null;
        if (layoutParams2 != null) {
            layoutParams2.setFullSpan(true);
        }
    }

    @NotNull
    public static final View inflateView(@NotNull ViewGroup viewGroup, @LayoutRes int layoutRes) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        // attachToRoot false applies the parent's layout params to the inflated root without
        // adding it, leaving attachment to the caller, such as RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
