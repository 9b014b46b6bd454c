package com.selvolor.reminder.clock

/*
    Suspend lambda that emits the given value
    to the target collector.
 */
class FlowCollectingLambda : IU,
    Vu {
    var label: Int = 0

    var value: Any? = null

    val flow: rs

    constructor(flow: rs, completion: Og?) : super(
        2,
        completion
    ) {
        this.flow = flow
    }

    override fun j(completion: Og?, value: Any?): Og {
        val item = FlowCollectingLambda(this.flow, completion)
        item.value = value
        return item
    }

    override fun f(p1: Any?, p2: Any?): Any? {
        return (j(p2 as Og, p1) as FlowCollectingLambda).m(TY.a)
    }

    /**
     * Works as a state machine. Label 0 emits the value and moves to 1, label 1 is the resume
     * after a suspended emit, and any other label throws.
     */
    override fun m(result: Any?): Any? {
        val COROUTINE_SUSPENDED = oh.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                M30.B(result)
                val value = this.value
                // The label is set before the call, so a resume after suspension lands in branch 1
                // and never emits twice.
                this.label = 1
                if (flow.e(value, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                M30.B(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        return TY.a
    }
}
