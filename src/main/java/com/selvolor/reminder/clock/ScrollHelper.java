package com.selvolor.reminder.clock;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.List;

public final class ScrollHelper {
    public int visibleCount;
    public int lastVisible;
    public int itemDirection;
    public List scrapViews;
    public boolean hasStableIds;
    public int anchorPosition;
    public int pendingCount;
    public int spanCount;
    public boolean isPreLayout;
    public int offset;
    public int firstVisible;
    public int itemCount;

    // Moves the anchor to the nearest scrap view that lies ahead in the item direction.
    public final void updateAnchorExcluding(View excluding) {
        int size = this.scrapViews.size();
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; ++i) {
            View view = ((RecyclerView.ViewHolder) this.scrapViews.get(i)).itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (view != excluding && !layoutParams.isItemRemoved()) {
                // itemDirection is the step direction; multiplying by it makes views ahead of the
                // anchor non-negative. Example: anchor 5, step -1: position 3 gives 2, position 7
                // gives -2 and is skipped.
                int distance = (layoutParams.getViewLayoutPosition() - this.anchorPosition) * this.itemDirection;
                if (distance >= 0 && distance < minDistance) {
                    closest = view;
                    // An exact match cannot be beaten, so the scan stops early.
                    if (distance == 0) {
                        break;
                    }

                    minDistance = distance;
                }
            }
        }

        if (closest == null) {
            // With no candidate ahead, the anchor becomes -1.
            this.anchorPosition = -1;
        } else {
            this.anchorPosition = ((RecyclerView.LayoutParams) closest.getLayoutParams()).getViewLayoutPosition();
        }
    }

    // Serves views from the scrap list when one is set, otherwise from the recycler.
    public final View getNextView(RecyclerView.Recycler recycler) {
        List scrapViews = this.scrapViews;
        if (scrapViews != null) {
            int size = scrapViews.size();
            for (int i = 0; i < size; ++i) {
                View view = ((RecyclerView.ViewHolder) this.scrapViews.get(i)).itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (!layoutParams.isItemRemoved() && this.anchorPosition == layoutParams.getViewLayoutPosition()) {
                    // Re-aims the anchor at the nearest other scrap view ahead, skipping the one
                    // being returned.
                    this.updateAnchorExcluding(view);
                    return view;
                }
            }
            // With a scrap list set, a miss returns null and never falls back to the recycler.
            return null;
        }

        View view = recycler.getViewForPosition(this.anchorPosition);
        this.anchorPosition += this.itemDirection;
        return view;
    }
}
