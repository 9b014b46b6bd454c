/*
 * Holds lock-free state. A node starts linked to itself; next and removedRef are volatile and
 * changed through the companion's field updaters. Job keeps its state the same way, starting at
 * JobStates.emptyState.
 */
package com.selvolor.reminder.clock

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// kotlinx.coroutines internals (LockFreeLinkedListNode, JobSupport, Incomplete, ...), internal upstream:
// the members that JobSupport.kt uses.
open class LockFreeNode {
    @Volatile
    @JvmField
    var next: Any? = this

    @Volatile
    @JvmField
    var removedRef: Removed? = null

    fun getStateNode(): Any? = next

    open fun completeRemoval() {
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "next")

        @JvmField
        val removedRefUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Removed?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Removed::class.java, "removedRef")
    }
}

class Removed(@JvmField val ref: LockFreeNode)

class NodeList : LockFreeNode()

interface ParentNode

interface DisposableHandle {
    fun dispose()
}

interface Incomplete {
    fun isActive(): Boolean

    fun getList(): NodeList?
}

interface ParentHandle

// kotlinx JobSupport: the job whose state a node sits in.
open class Job : ParentHandle {
    @Volatile
    @JvmField
    var state: Any? = JobStates.emptyState

    fun state(): Any? = state

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<Job, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Job::class.java, Any::class.java, "state")
    }
}

object DebugStrings {
    // kotlinx hexAddress.
    fun addressOf(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
}
