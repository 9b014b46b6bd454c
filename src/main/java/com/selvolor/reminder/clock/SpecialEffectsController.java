package com.selvolor.reminder.clock;

import java.util.ArrayList;

// Fragment's SpecialEffectsController (package-private upstream): its pending and running operations.
public class SpecialEffectsController {
    /**
     * Raw lists, so the elements are unchecked Objects.
     */
    public final ArrayList pendingOperations = new ArrayList();
    public final ArrayList runningOperations = new ArrayList();
}
