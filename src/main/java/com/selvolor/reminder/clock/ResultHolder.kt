package com.selvolor.reminder.clock

/** kotlin.jvm.internal.Ref.ObjectRef: a value a coroutine fills in for the code that runs after it. */
class ResultHolder {
    @JvmField
    var value: Any? = null
}
