/*
 * A list node that attaches to a job's state and detaches itself when disposed. dispose reads the
 * job's state: if that state is this node alone, it is swapped for the empty state; if it is an
 * Incomplete holding a node list, this node's successor is wrapped in a Removed marker and swapped
 * in with compare-and-set. Any other state means there is nothing to undo. job must be set before
 * dispose, getParent or toString runs.
 */
package com.selvolor.reminder.clock

public abstract class JobSupport : LockFreeNode(), ParentNode, DisposableHandle, Incomplete {
    lateinit var job: Job

    open fun getParent(): ParentHandle {
        return job
    }


    override fun isActive(): Boolean = true
    override fun getList(): NodeList? = null
    override fun dispose() {
        val state = job
        while (true) {
            val jobState = state.state()
            if (jobState !is JobSupport) {
                if (jobState is Incomplete && jobState.getList() != null) {
                    // Unlink this node from the job's node list.
                    while (true) {
                        val stateNode = getStateNode()
                        if (stateNode is Removed) return

                        if (stateNode === this) return
                        val nextNode = stateNode as LockFreeNode
                        // The Removed wrapper is cached on the successor node, so repeated
                        // attempts reuse one marker and do not allocate a new one.
                        val ref = LockFreeNode.removedRefUpdater.get(nextNode) as Removed?
                            ?: Removed(nextNode).also {
                                LockFreeNode.removedRefUpdater.set(nextNode, it)
                            }
                        do {
                            if (LockFreeNode.nextUpdater.compareAndSet(this, stateNode, ref)) {
                                nextNode.completeRemoval()
                                return
                            }
                        } while (LockFreeNode.nextUpdater.get(this) === stateNode)
                    }
                }
                return
            }
            if (jobState !== this) return
            // The job's state is this single node: reset it to the empty state.
            do {
                // The compare-and-set is retried only while the state is still this node; once
                // another thread changes it, the outer loop reads the state again.
                if (Job.stateUpdater.compareAndSet(state, jobState, JobStates.emptyState)) return
            } while (Job.stateUpdater.get(state) === jobState)
        }
    }

    override fun toString(): String {
        return javaClass.simpleName + "@" + DebugStrings.addressOf(this) + "[job@" + DebugStrings.addressOf(job) + "]"
    }

}
