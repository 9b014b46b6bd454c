package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// androidx.datastore.core.DataStoreImpl and the State kinds it caches (internal upstream, and DataStore is
// not on the classpath): only the members that the copies in this package use.
abstract class DataStoreSource {
    abstract val configHolder: ConfigHolder
    abstract val stateHolder: StateHolder
    abstract val taskRunner: TaskRunner
    abstract val events: FlowCollector<Any?>

    abstract fun getConfig(): Config

    abstract fun retryCounter(): Counter

    /**
     * requireLock is passed through as given; the return value is untyped.
     */
    abstract suspend fun execute(requireLock: Boolean): Any?

    protected abstract suspend fun readDataAndUpdateCache(requireLock: Boolean)

    interface ConfigHolder {
        val preferences: Any?
    }

    interface Config {
        val updates: Flow<Any?>
    }

    interface StateHolder {
        /**
         * Returns the cached state; its version orders it, from -1 for UnInitializedState up to
         * Int.MAX_VALUE for FinalState.
         */
        fun current(): CodedValue
    }

    interface TaskRunner {
        val counterHolder: CounterHolder
    }

    interface CounterHolder {
        val counter: Any
    }

    interface Counter {
        fun getCount(): Int
    }

    companion object {
        /**
         * Lets code outside the class reach the protected readDataAndUpdateCache with the same
         * requireLock.
         */
        suspend fun drain(source: DataStoreSource, requireLock: Boolean) = source.readDataAndUpdateCache(requireLock)
    }
}

// The InitDataStore step that collectConfig awaits.
interface ConfigPreferences {
    /**
     * Suspends until the data store's setup step has finished.
     */
    suspend fun load()
}

// WriteScope: writes one value.
interface ValueSink {
    /**
     * Writes one value; the value may be null.
     */
    suspend fun update(value: Any?)
}

// State.Data
class SuccessResult(val value: Any?, val hashCode: Int, version: Int) : CodedValue(version)

// State.ReadException
class Failure(val readException: Throwable, version: Int) : CodedValue(version)

// State.Final
class FinalState : CodedValue(Int.MAX_VALUE)

// State.UnInitialized
object UnInitializedState : CodedValue(-1)

// kotlinx.coroutines' AbortFlowException (internal upstream).
class FlowAbortException(val owner: Any) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")

// androidx.datastore.preferences' MutablePreferences: the map plus its frozen flag.
class MutablePreferences(val value: MutableMap<Any?, Any?>, val frozen: Boolean) {
    /**
     * Starts from an empty LinkedHashMap, which keeps keys in insertion order; frozen is kept as
     * given.
     */
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)
}
