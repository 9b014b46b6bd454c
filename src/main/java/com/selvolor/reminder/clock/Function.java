package com.selvolor.reminder.clock;

// Part of ProcessStrategy's merged interfaces: index pickers.
public interface Function {
    int selectSecond(int first, int second);

    int pickLast(int next, int head);

    int pickSecond(int first, int second);

    int adjustIndex(int anchorIndex);

    boolean checkThreshold(float scrollTop);
}
