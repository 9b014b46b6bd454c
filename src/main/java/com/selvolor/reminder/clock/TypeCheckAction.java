package com.selvolor.reminder.clock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypeCheckAction implements Function1<Object, Object> {
    public final int kind;

    public TypeCheckAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.kind;
        Unit t = Unit.INSTANCE;
        // Kind 0 expects an Integer and any other kind a Boolean; a null or mismatched value
        // throws on the cast or unboxing, and nothing else happens.
        switch (mode) {
            case 0: {
                int checkedInt = (int) value;
                break;
            }
            default: {
                boolean checkedBoolean = (boolean) value;
                break;
            }
        }
        return t;
    }
}
