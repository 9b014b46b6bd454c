// Stands in for com.yarolegovich:discrete-scrollview's DiscreteScrollLayoutManager (no registry serves
// that library): a horizontal carousel that keeps one item centred, snaps to the nearest item when a
// scroll stops and hands each laid-out item to the item transformer. It also keeps the proxy and the
// extra layout space that the orientation helper (ProcessStrategy) reads.
package com.yarolegovich.discretescrollview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;

public class DiscreteScrollLayoutManager extends RecyclerView.LayoutManager {
    public final RecyclerViewProxy recyclerViewProxy = new RecyclerViewProxy(this);
    public int extraLayoutSpace;

    private int currentPosition;
    // Pixels the strip has moved past the centred item (negative: towards the previous one).
    private int scrolled;
    private int itemWidth;
    private int offscreenItems = 2;
    private DiscreteScrollItemTransformer itemTransformer;
    private RecyclerView recyclerView;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    /**
     * Always horizontal, while the real layout manager also offers a vertical orientation.
     */
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        currentPosition = Math.max(0, Math.min(count - 1, currentPosition));
        detachAndScrapAttachedViews(recycler);
        View centre = recycler.getViewForPosition(currentPosition);
        measureChildWithMargins(centre, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(centre);
        recycler.recycleView(centre);
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || itemWidth == 0 || count == 0) {
            return 0;
        }
        int offset = currentPosition * itemWidth + scrolled;
        int target = Math.max(0, Math.min((count - 1) * itemWidth, offset + dx));
        currentPosition = (target + itemWidth / 2) / itemWidth;
        scrolled = target - currentPosition * itemWidth;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, count);
        return target - offset;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Snaps back by scrolled, so a strip resting 30 px past the centred item scrolls by -30. A
        // fling here can run past several items before snapping, unlike the real view, which moves
        // one item per fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE && scrolled != 0 && recyclerView != null) {
            recyclerView.smoothScrollBy(-scrolled, 0);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        scrolled = 0;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        requestLayout();
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        int centreX = getWidth() / 2 - scrolled;
        int first = Math.max(0, currentPosition - offscreenItems - 1);
        int last = Math.min(count - 1, currentPosition + offscreenItems + 1);
        for (int position = first; position <= last; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int left = centreX + (position - currentPosition) * itemWidth - width / 2;
            int top = (getHeight() - height) / 2;
            layoutDecorated(child, left, top, left + width, top + height);
            if (itemTransformer != null) {
                float distance = itemWidth == 0 ? 0f : (left + width / 2f - getWidth() / 2f) / itemWidth;
                itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, distance)));
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
