/*
 * Runs as a two-argument suspend lambda whose kind picks one of three jobs around a shared ud2
 * tracker, with label recording the resume point and data holding the input. kind 0 runs tracker.a
 * on a scope. kind 1 checks the channel and, unless c reports true, runs a nested kind 0 lambda
 * through channel.d and returns its Set result; SQLException yields ja0.a. kind 2 recomputes
 * per-table trigger states under the observer's lock and, when any changed, dispatches a td2
 * through the channel.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock

class CoroutineLambda(
    val tracker: ud2,
    completion: fx?,
    val kind: Int,
) : m82(2, completion), ti0 {
    /**
     * 0 means not started, 1 resumes after the first suspending call, and 2 resumes after the
     * channel.d call; any other value is reported through jl.s.
     */
    var label = 0
    /**
     * Holds the argument given to create. It is cleared before channel.d is called, since the
     * later state does not need it.
     */
    var data: Any? = null

    /**
     * Copies tracker and kind into a fresh instance, so every call gets its own label and data.
     */
    override fun create(value: Any?, completion: fx): fx {
        val lambda = CoroutineLambda(tracker, completion, kind)
        lambda.data = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = gg2.a
        // Runs the new instance with gg2.a as the initial result.
        return (create(value, completion as fx) as CoroutineLambda).invokeSuspend(unit)
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever a callee suspends; on resume, the callee's value
     * arrives as result. Each state passes result to f83.N before using it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val ioDispatcher = qc2.IMMEDIATE
        val suspended = cy.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        f83.N(result)
                        val scope = data as oi1
                        // label is set before the call, so a resumption lands in state 1, which
                        // returns the value unchanged.
                        label = 1
                        return tracker.a(scope, this)
                    }
                    1 -> {
                        f83.N(result)
                        return result
                    }
                    else -> {
                        jl.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                val rows: Any?
                when (label) {
                    0, 1 -> {
                        val channel: rc2
                        val condition: Any?
                        if (label == 0) {
                            f83.N(result)
                            channel = data as rc2
                            // Kept in data so that a resume at label 1 can recover the channel.
                            data = channel
                            label = 1
                            condition = channel.c(this)
                            if (condition === suspended) {
                                return suspended
                            }
                        } else {
                            channel = data as rc2
                            f83.N(result)
                            condition = result
                        }
                        // A true condition ends with ja0.a and runs no query.
                        if (condition as Boolean) {
                            return ja0.a
                        }
                        // data is cleared and label set to 2 before channel.d, so a suspended
                        // query resumes in state 2. An SQLException thrown there or on resume
                        // yields ja0.a.
                        rows = try {
                            val query = CoroutineLambda(tracker, null, 0)
                            data = null
                            label = 2
                            channel.d(ioDispatcher, query, this)
                        } catch (_: SQLException) {
                            return ja0.a
                        }
                        if (rows === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        try {
                            f83.N(result)
                        } catch (_: SQLException) {
                            return ja0.a
                        }
                        rows = result
                    }
                    else -> {
                        jl.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return rows as Set<*>
            }
            else -> {
                val unit = gg2.a
                val channel: rc2
                val condition: Any?
                when (label) {
                    0 -> {
                        f83.N(result)
                        channel = data as rc2
                        data = channel
                        label = 1
                        condition = channel.c(this)
                        if (condition === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        channel = data as rc2
                        f83.N(result)
                        condition = result
                    }
                    2 -> {
                        f83.N(result)
                        return unit
                    }
                    else -> {
                        jl.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Trigger states are recomputed only when c returned false.
                if (!(condition as Boolean)) {
                    val observer = tracker.h as yj

                    val tableIds = observer.d as LongArray

                    val observerLock = observer.c as ReentrantLock
                    // The lock covers both reading and updating b and the state array e, and the
                    // finally block releases it on every path.
                    observerLock.lock()
                    val notifyArray = try {
                        // A false b means no change is pending, so nothing is dispatched; clearing
                        // it stops the same change from being handled twice.
                        if (!observer.b) {
                            null
                        } else {
                            observer.b = false
                            val triggerStateChanges = arrayOfNulls<af1>(tableIds.size)
                            var changed = false
                            for (index in tableIds.indices) {
                                // A positive count turns a table's trigger on. For example, counts
                                // [2, 0] with states [false, false] give [ADD, NO_OP]. With states
                                // [true, false], both entries are NO_OP, nothing changed, and the
                                // result is null.
                                val newState = tableIds[index] > 0L
                                val tableTriggerStates = observer.e as BooleanArray
                                if (newState != tableTriggerStates[index]) {
                                    tableTriggerStates[index] = newState
                                    triggerStateChanges[index] = if (newState) af1.ADD else af1.REMOVE
                                    changed = true
                                } else {
                                    triggerStateChanges[index] = af1.NO_OP
                                }
                            }
                            // The loop fills every slot, so the non-null check passes whenever
                            // changed is true.
                            if (changed) triggerStateChanges.requireNoNulls() else null
                        }
                    } finally {
                        observerLock.unlock()
                    }
                    if (notifyArray != null) {
                        val notify = td2(notifyArray, tracker, channel, null)
                        data = null
                        label = 2
                        // label 2 makes a suspended dispatch resume in the state that returns
                        // unit.
                        if (channel.d(ioDispatcher, notify, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }
}
