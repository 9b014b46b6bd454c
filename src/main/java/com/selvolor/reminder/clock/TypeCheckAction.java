/*
 * Function1 that only checks its argument's runtime type: kind 0 unboxes it as an int, and other
 * kinds as a boolean. It then returns Unit.INSTANCE. A value of the wrong boxed type throws
 * ClassCastException, a null throws NullPointerException, and no state changes.
 */
package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.view.activities.Splash;
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypeCheckAction implements Function1<Object, Object> {
    public final int kind;

    public TypeCheckAction(int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.kind;
        Unit t = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                int truType = (int) ((int) value);
                int requestCode = SelectTimeZoneActivity.requestCode;
                break;
            }
            default: {
                boolean boType = (boolean) ((boolean) value);
                int flag = Splash.DEFAULT_FLAG;
                break;
            }
        }
        return t;
    }
}
