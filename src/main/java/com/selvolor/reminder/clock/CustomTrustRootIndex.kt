/*
 * Finds the trusted root certificate that issued a given certificate for OkHttp's TrustRootIndex.
 * It does this by reflectively calling a trust-manager method that returns a TrustAnchor.
 */
package com.selvolor.reminder.clock

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate?): X509Certificate? {
        try {
            val trustAnchor =
                findByIssuerAndSignatureMethod.invoke(this.trustManager, cert) as TrustAnchor
            return trustAnchor.getTrustedCert()
        } catch (e: IllegalAccessException) {
            // A reflection access failure is rethrown as an AssertionError rather than reported as
            // a missing root.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the invoked method means no matching root, so the lookup
            // returns null.
            return null
        }
    }

}
