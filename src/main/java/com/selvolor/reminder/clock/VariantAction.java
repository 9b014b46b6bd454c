/*
 * No-argument function reference that calls performAction on its receiver and returns Unit.
 */
package com.selvolor.reminder.clock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VariantAction extends FunctionReferenceImpl implements Function0 {
    public final int variant;

    /**
     * The reference metadata goes to FunctionReferenceImpl; variant is kept only for the switch in
     * invoke.
     */
    public VariantAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((ActionOwner) receiver).performAction();
                return Unit.INSTANCE;
            default:
                ((ActionOwner) receiver).performAction();
                return Unit.INSTANCE;
        }
    }
}
