// Stands in for com.yarolegovich:discrete-scrollview (no registry serves it): a RecyclerView that
// centres one item at a time through DiscreteScrollLayoutManager.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager = new DiscreteScrollLayoutManager();

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Nothing stops a later setLayoutManager call from replacing this manager, unlike the real
        // view, which rejects another manager.
        setLayoutManager(layoutManager);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        layoutManager.setItemTransformer(transformer);
    }

    public void setOffscreenItems(int items) {
        layoutManager.setOffscreenItems(items);
    }

    public int getCurrentItem() {
        return layoutManager.getCurrentPosition();
    }
}
