/*
 * Base for function objects that records their arity and renders itself from the first generic
 * interface it implements.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.FunctionBase;

import java.io.Serializable;

public abstract class LambdaBase implements FunctionBase, Serializable {
    public final int arity;

    public LambdaBase(int i) {
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        // For example, "kotlin.jvm.functions.Function1<...>" loses its 21-character package prefix
        // and prints as "Function1<...>".
        String obj = getClass().getGenericInterfaces()[0].toString();
        if (obj.startsWith("kotlin.jvm.functions.")) {
            obj = obj.substring(21);
        }
        Checks.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
        return obj;
    }
}
