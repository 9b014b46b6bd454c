/*
 * One class serves several callback interfaces, and the constructor's kind selects which branch
 * runs in the methods that switch on it. It encodes crash reports to UTF-8 JSON bytes, logs
 * settings fetch failures, and maps a finished task to a fixed code. It also turns system bar
 * insets into padding or a top margin, and supplies components to a component container. The only
 * shared state is the immutable kind, so one instance can be registered for several of these
 * roles.
 */
package com.selvolor.reminder.clock

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/**
 * The kind is read by then, onApplyWindowInsets and create; apply and onFailure behave the same
 * for every kind.
 */
class MultiTaskHandler(val kind: Int) : ValueTransformer, OnApplyWindowInsetsListener, ComponentProvider, Continuation<Any, Any>, OnFailureListener {

    /**
     * The input must be a Report, or the cast throws ClassCastException. The encoded JSON string
     * is returned as UTF-8 bytes.
     */
    override fun apply(report: Any): Any {
        val jsonString =
            ReportJsonTransform.encoder.encode(report as Report)
        return jsonString.toByteArray(Charset.forName("UTF-8"))
    }

    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * The task's result is ignored: kind 23 yields 403, and every other kind yields -1.
     */
    override fun then(task: Task<Any>): Any {
        return when (kind) {
            23 -> 403
            else -> -1
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Every branch reads the system bar insets. Kinds 3 and 4 apply only the top inset, as a top
        // margin. All others pad all four sides.
        when (kind) {
            1 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom
                )
            }

            2 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom
                )
            }

            3 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The cast needs MarginLayoutParams, or it throws ClassCastException. Assigning
                // layoutParams back makes the view request a new layout with the updated margin.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = navigationBarInsets.top
                view.layoutParams = lp
            }

            4 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = navigationBarInsets.top
                view.layoutParams = lp
            }

            15 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom
                )
            }

            16 -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom
                )
            }

            17 -> {
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            }

            else -> {
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    navigationBarInsets.left,
                    navigationBarInsets.top,
                    navigationBarInsets.right,
                    navigationBarInsets.bottom
                )
            }
        }
        // The insets are returned without being consumed, so later listeners and child views still
        // receive them.
        return insets
    }

    /**
     * Kind 0 delegates to AbtRegistrar.a. Kind 12 builds a UserAgentPublisher, and kinds 19 to 21
     * return scheduled executors. Any other kind, including 23, returns the main thread executor.
     */
    override fun create(container: ComponentContainer): Any {
        when (kind) {
            0 -> {
                return AbtRegistrar.a(container)
            }

            12 -> {
                val deferredProxy = QualifiedType.of(LibraryVersionInfo::class.java)
                // The provider covers every registered LibraryVersionInfo component, which the
                // publisher receives together with the shared registrar.
                val dependencyProvider = container.setOf(deferredProxy)
                // Lazily created shared registrar, guarded by double-checked locking
                val registrar = VersionRegistrar.instance ?: synchronized(VersionRegistrar::class.java) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating and storing a registrar.
                    VersionRegistrar.instance ?: VersionRegistrar(0).also { VersionRegistrar.instance = it }
                }
                return UserAgentPublisher(dependencyProvider, registrar)
            }

            19 -> {
                // Kinds 19, 20 and 21 read fields a, c and b in that order, and each cast throws
                // ClassCastException if the value is not a ScheduledExecutorService.
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }

            20 -> {
                return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }

            21 -> {
                return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }

            else -> {
                return MainThreadExecutor.INSTANCE
            }
        }
    }
}
