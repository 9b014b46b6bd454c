package com.selvolor.reminder.clock;

import java.util.ArrayList;

// Fragment's SpecialEffectsController (package-private upstream): its pending (b) and running (c) operations.
public class SpecialEffectsController {
    public final ArrayList b = new ArrayList();
    public final ArrayList c = new ArrayList();
}
