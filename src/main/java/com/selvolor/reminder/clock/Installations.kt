package com.selvolor.reminder.clock

import com.google.android.gms.tasks.Task

// Firebase Installations (not on the classpath): FirebaseInstallationsApi and its token result, as
// AppInfoHelper.fetchInstallationInfo reads them.
interface Installations {
    val id: Task<String>
}

abstract class FirebaseInstallations : Installations {
    /**
     * forceRefresh true fetches a new token instead of returning the cached one. Both results
     * arrive later, through the Task.
     */
    abstract fun getToken(forceRefresh: Boolean): Task<TokenResult>

    interface TokenResult {
        val token: String
    }
}

// Firebase Sessions' InstallationId.
class InstallationInfo(val fid: String, val authToken: String)
