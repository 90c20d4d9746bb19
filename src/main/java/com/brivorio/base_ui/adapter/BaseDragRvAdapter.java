/*
 * Adds drag-to-reorder and an optional trailing footer row to the list adapter. An ItemTouchHelper
 * built in the constructor drives the inner DragCallback. That callback lets only content rows
 * (positions below list.size()) be dragged or dropped onto, and it reorders the backing list
 * through swapPosition. Long-press dragging is off, so a drag starts only when a subclass calls
 * startDrag on a touch-down. Subclasses supply the content and footer layouts, the binders, and
 * the pick-up and release hooks.
 */
package com.brivorio.base_ui.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public abstract class BaseDragRvAdapter<T> extends BaseRvAdapter<T> {
    /**
     * Checked when a drag starts and again in canDropOver, so turning it off blocks both new drags
     * and drops onto targets.
     */
    private boolean canDrop = true;
    private ItemTouchHelper helper;
    /**
     * getItemViewType returns this type for every position past the content items.
     */
    private static final int FOOT_VIEW_TYPE = Integer.MAX_VALUE;

    //拖拽操作类
    private class DragCallback extends ItemTouchHelper.Callback {

        public DragCallback() {
            super();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Footer rows get no movement flags, so the helper never picks them up.
            if (!canDropView(viewHolder)) return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            // Stays -1 for layout managers that are not linear, which selects the all-directions
            // branch; GridLayoutManager extends LinearLayoutManager and so gets only its
            // orientation's two directions.
            int orientation = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {//获取可滑动的朝向
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            }
            int swipeFlags = 0;
            int dragFlags = getOrientationFlag(orientation);
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return canDrop && canDropView(current);
        }

        //是否可以被滑动删除
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        //是否可以长按拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state means a row has just been picked up, so the subclass hook fires
            // at drag start.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof RVHolder) {
                    RVHolder holder = (RVHolder) viewHolder;
                    onSelectedView(holder.getViewHolder());
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // clearView runs after the dragged row settles and gives the subclass its release
            // hook.
            if (viewHolder instanceof RVHolder) {
                RVHolder holder = (RVHolder) viewHolder;
                onClearView(holder.getViewHolder());
            }
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            //得到起点的位置
            int fromPosition = viewHolder.getAdapterPosition();
            //得到需要移动的目标位置
            int toPosition = viewHolder1.getAdapterPosition();
            // A footer target rejects the move, so content never passes the footer. Otherwise
            // swapPosition rotates the span between the two positions: for [A,B,C,D], moving 0 to
            // 2 gives [B,C,A,D] and moving 2 to 0 gives [C,A,B,D], which matches the single
            // notifyItemMoved that follows.
            if (!canDropView(viewHolder1)) return false;
            // 滑动交换位置
            swapPosition(fromPosition, toPosition);
            //更新
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        /**
         * makeFlag with ACTION_STATE_IDLE leaves the direction bits unshifted, and
         * getMovementFlags then places them in the drag slot: left/right for horizontal lists,
         * up/down for vertical ones, all four otherwise.
         */
        private int getOrientationFlag(int orientation) {
            switch (orientation) {
                case LinearLayoutManager.HORIZONTAL: {
                    return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                }
                case LinearLayoutManager.VERTICAL: {
                    return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
                }
                default: {
                    return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_IDLE,
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);

                }
            }
        }
    }

    public BaseDragRvAdapter(Context context, List<T> list) {
        super(context, list);
        // The helper is created here but only attached to a list once onAttachedToRecyclerView
        // runs.
        helper = new ItemTouchHelper(new DragCallback());
    }

    /**
     * 改变是否可以滑动
     *
     * @param canDrop 是否能滑动
     */
    public void setCanDrop(boolean canDrop) {
        boolean old = this.canDrop;
        this.canDrop = canDrop;
        // Rebinds every row only when the value changes; setting the same value does nothing.
        if (old != canDrop) this.notifyDataSetChanged();
    }

    public boolean isCanDrop() {
        return canDrop;
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Overrides the base factory: it inflates against the parent without attaching and skips
        // the base class's ScreenAdapterTools pass.
        View view = LayoutInflater.from(getContext()).inflate(onCreateViewLayoutID(i), viewGroup, false);
        return new RVHolder(view);
    }

    /**
     * setViewlayout
     *
     * @return ：1.返回初始化的For ViewHolder.
     */
    @Override
    public int onCreateViewLayoutID(int viewType) {
        if (viewType == FOOT_VIEW_TYPE)
            return onCreateFootViewLayoutID();
        return onCreateContentViewLayoutID(viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (canDropView(position))
            onBindContentHolder(holder, position);
        else
            onBindFootHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A footer layout ID of 0 means no footer; any other ID adds one row after the list, so 5
        // items give a count of 6.
        if (onCreateFootViewLayoutID() == 0) return super.getItemCount();
        else return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < list.size()) return super.getItemViewType(position);
        return FOOT_VIEW_TYPE;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        helper.attachToRecyclerView(recyclerView);
    }

    public void startDrag(MotionEvent event, RVHolder holder) {
        // Only the touch-down of a gesture starts a drag, and only while canDrop is set.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && canDrop)
            helper.startDrag(holder);
    }

    /**
     * 检测是否为内容布局
     */
    public boolean canDropView(RecyclerView.ViewHolder holder) {
        return canDropView(holder.getAdapterPosition());
    }

    /**
     * 检测是否为内容布局
     */
    public boolean canDropView(int adapterPosition) {
        // This same position test decides binding, movement flags and drop targets.
        return adapterPosition < list.size();
    }

    /**
     * 交换位置关系
     */
    protected void swapPosition(int fromPosition, int toPosition) {
        // Moves the entry in place, shifting those between; onMove sends notifyItemMoved right after this.
        if (fromPosition < toPosition)
            Collections.rotate(list.subList(fromPosition, toPosition + 1), -1);
        else
            Collections.rotate(list.subList(toPosition, fromPosition + 1), 1);
    }

    /**
     * Returns the backing list itself, which dragging reorders in place.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * 设置内容布局
     */
    protected abstract int onCreateContentViewLayoutID(int viewType);

    /**
     * 设置脚布局
     */
    protected abstract int onCreateFootViewLayoutID();

    /**
     * 绘制内容布局
     */
    protected abstract void onBindContentHolder(final ViewHolder holder, int position);

    /**
     * 绘制脚布局
     */
    protected abstract void onBindFootHolder(final ViewHolder holder, int position);

    /**
     * 选中
     */
    protected abstract void onSelectedView(ViewHolder holder);

    /**
     * 松开
     */
    protected abstract void onClearView(ViewHolder holder);
}
