package com.selvolor.reminder.clock;

import android.view.WindowInsetsController;

/**
 * Clears the light-bar appearance, so the system bars show light icons on a dark screen (API 30+).
 */
public final class InsetsControllerUtils {
    /**
     * A value of 0 with a mask clears only the masked bit and leaves the other appearance flags as
     * they are.
     */
    public static void applyStatusBarStyle(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void applyNavigationBarStyle(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
