package com.selvolor.reminder.clock

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Stand-ins for the Firebase/Crashlytics pieces behind MultiTaskHandler's merged library lambdas.
// This build has no Firebase, so nothing registers or calls these components.

/** datatransport's Transformer. */
interface ValueTransformer {
    fun apply(report: Any): Any
}

/** Firebase's ComponentFactory. */
interface ComponentProvider {
    fun create(container: ComponentContainer): Any
}

/** Firebase's ComponentContainer. */
interface ComponentContainer {
    fun setOf(type: QualifiedType): Set<Any>
}

/** Firebase's Qualified.unqualified(Class). */
class QualifiedType private constructor(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = QualifiedType(type)
    }
}

/** Firebase's LibraryVersion. */
class LibraryVersionInfo(val libraryName: String, val version: String)

/** Firebase's GlobalLibraryVersionRegistrar (one shared instance). */
class VersionRegistrar(val kind: Int) {
    companion object {
        /**
         * Volatile, so an instance set on one thread is seen by others; it stays null until
         * assigned.
         */
        @Volatile
        var instance: VersionRegistrar? = null
    }
}

/** Firebase's DefaultUserAgentPublisher. */
class UserAgentPublisher(val libraryVersions: Set<Any>, val registrar: VersionRegistrar)

/** Crashlytics' CrashlyticsReport. */
class Report

/** Crashlytics' CrashlyticsReportJsonTransform: a report as JSON text. */
object ReportJsonTransform {
    val encoder = Encoder()

    class Encoder {
        fun encode(report: Report): String = "{}"
    }
}

/** Firebase's UiExecutor: runs tasks on the main thread. */
enum class MainThreadExecutor : Executor {
    INSTANCE;

    private val handler = Handler(Looper.getMainLooper())

    /**
     * post always queues the command, so it runs on a later loop turn even when called from the
     * main thread.
     */
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
