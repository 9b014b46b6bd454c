package com.selvolor.reminder.clock;

import android.graphics.Path;

import java.util.List;

// Lottie's PathContent together with Content's contents step, as MergePathsContent uses them.
public interface PathItem {
    Path getPath();

    /**
     * Raw lists, so element types are not checked at compile time.
     */
    void resolveContents(List contentsBefore, List contentsAfter);
}
