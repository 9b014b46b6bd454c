// Stands in for com.yarolegovich:discrete-scrollview (no registry serves it): the item transformer
// interface. position is the item's distance from the centre in item widths, -1..1.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
