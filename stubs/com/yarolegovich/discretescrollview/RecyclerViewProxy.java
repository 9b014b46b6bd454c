// Stand-in for discrete-scrollview's RecyclerViewProxy: the layout manager it forwards to.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewProxy {
    public final RecyclerView.LayoutManager layoutManager;

    public RecyclerViewProxy(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
