/*
 * Vertical-axis operations that a discrete scroll layout calls to move and offset points, measure
 * a point's distance from a center, test whether a point lies in the visible range, and scroll
 * through a proxy.
 */
package com.selvolor.reminder.clock;

import android.graphics.Point;

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;
import com.yarolegovich.discretescrollview.RecyclerViewProxy;

// DiscreteScrollView's orientation helper (vertical), as ProcessStrategy implements it.
public interface ScrollCheck {
    void offsetPointY(int direction, int amount, Point point);

    void subtractY(Point center, int scrolled, Point outPoint);

    float distanceFromPoint(Point point, float centerX, float centerY);

    boolean isInVisibleRange(Point point, int offset, int viewHeight, int parentHeight, int margin);

    boolean canScrollFurther(DiscreteScrollLayoutManager manager);

    void scrollToPosition(int amount, RecyclerViewProxy proxy);
}
