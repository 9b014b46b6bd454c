/*
 * Handles each emitted value according to id. With id 0, a result value is unwrapped and forwarded
 * to a downstream collector, a Failure's readException is rethrown, and any other state throws.
 * With id 1, emissions only trigger a drain of a source not yet in its final state. With id 2, the
 * value is stored and collection aborts. Any other id stores a Snapshot in an atomic reference.
 */
package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.FlowCollector

class MultiKindFlowCollector(
    val target: Any?,
    val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                if (value is Failure) {
                    throw value.readException
                }
                if (value is SuccessResult) {
                    (target as FlowCollector<Any?>).emit(value.value)
                } else {
                    if (value is FinalState || value is UnInitializedState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            1 -> {
                val targetSource = target as DataStoreSource
                if (targetSource.stateHolder.current() !is FinalState) {
                    // Source not ready yet: trigger a load
                    DataStoreSource.drain(targetSource, true)
                }
            }

            2 -> {
                (target as ResultHolder).value = value
                // Throwing right after storing the value ends collection after a single emission.
                throw FlowAbortException(this)
            }

            else -> {
                (target as AtomicHolder).reference.set(value as Snapshot)
            }
        }
    }
}
