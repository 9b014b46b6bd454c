/*
 * Bundles several unrelated framework callbacks in one open class that keeps no instance state: it
 * trims oversized stack traces, builds ViewModels through MetadataResult, points
 * MediaMetadataRetriever and MediaExtractor at ByteBuffer data, supplies pooled MetadataHolder
 * objects, adapts Glide's GlideUrl loader to plain URLs, and reads a Firebase installation id and
 * token. Its companion encodes OkHttp protocol lists into length-prefixed bytes and checks whether
 * the VM reports itself as Dalvik.
 */
package com.selvolor.reminder.clock

import android.annotation.SuppressLint
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.util.pool.FactoryPools
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.tasks.await
import okhttp3.Protocol
import okio.Buffer

@SuppressLint("NewApi", "UseKtx")
internal open class AppInfoHelper : StackTraceTrimmer, ViewModelProvider.Factory, RetrieverInitializer, ExtractorInitializer,
    FactoryPools.Factory<Any>, ModelLoaderFactory<URL, InputStream> {

    override fun trimStackTrace(bt: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames come back as the same array instance, not a copy.
        if (bt.size <= 1024) return bt

        // Keep the first and last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        val length = bt.size

        System.arraycopy(bt, 0, trimmed, 0, 512)
        // With 1500 frames, frames 0 to 511 and 988 to 1499 are copied, so the 476 frames in the
        // middle are dropped.
        System.arraycopy(bt, length - 512, trimmed, 512, 512)

        // The two copies fill all 1024 slots, so no null is left in the returned array.
        return trimmed as Array<StackTraceElement>
    }

    override fun <T : ViewModel> create(c: Class<T>): T = MetadataResult.createInstance(c)

    /**
     * Goes through createWithExtras with the Java class, which ends in create(c) and so in
     * MetadataResult.createInstance.
     */
    fun <T : ViewModel> createForKClass(qc: KClass<T>, extras: CreationExtras) =
        createWithExtras(qc.java, extras)

    /**
     * The extra argument must be a ByteBuffer; any other type fails the cast with
     * ClassCastException before the retriever gets a data source.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource(ByteBufferDataSource(o as ByteBuffer))
    }

    fun <T : ViewModel> createWithExtras(c: Class<T>, extras: CreationExtras) = create(c)

    /**
     * Same contract as initializeRetriever: o must be a ByteBuffer, which is wrapped in a
     * ByteBufferDataSource for the extractor.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, o: Any?) {
        extractor.setDataSource(ByteBufferDataSource(o as ByteBuffer))
    }

    /**
     * Pool factory callback: each call returns a new MetadataHolder.
     */
    override fun create(): Any {
        val data = MetadataHolder()

        return data
    }

    /**
     * Fetches the token first, then the id; each step has its own try, so a failure in one is
     * logged and the other still runs, with the failed field left at its initial value.
     */
    suspend fun fetchInstallationInfo(installations: Installations): InstallationInfo {
        var fisToken = ""
        var fid = ""
        try {
            // Passing false asks for the cached token while it is still valid instead of forcing a
            // refresh.
            fisToken = (installations as FirebaseInstallations).getToken(false).await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }
        try {
            fid = installations.id.await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationInfo(fid, fisToken)
    }

    /**
     * Takes the registered GlideUrl-to-InputStream loader from the multi-model factory and wraps
     * it in UrlLoader, so URL models reuse that loader.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> =
        UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))

    override fun teardown() {
    }

    companion object {
        @JvmField
        var secondaryInstance: AppInfoHelper? = null
        @JvmField
        var primaryInstance: AppInfoHelper? = null

        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<String>()

            protocols.forEach {
                // HTTP_1_0 is skipped and the rest use Protocol.toString, so [HTTP_1_0, HTTP_1_1,
                // HTTP_2] gives ["http/1.1", "h2"].
                if (it != Protocol.HTTP_1_0) result.add(it.toString())
            }

            return result
        }

        // Each name is written as a length byte followed by its UTF-8 bytes
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val header = Buffer()
            protocolNames(protocols).forEach {
                // writeByte gets the name's length in chars, which matches its UTF-8 byte count
                // for these ASCII names; "h2" becomes 0x02 'h' '2'.
                header.writeByte(it.length)
                header.writeUtf8(it)
            }

            // Drains the whole buffer into a new array, leaving header empty.
            return header.readByteArray(header.size())
        }

        @JvmStatic
        val isDalvikVm: Boolean
            get() {
                val TAG_VM_NAME = "java.vm.name"
                val vmName = System.getProperty(TAG_VM_NAME)
                // Exact, case-sensitive match; if the property is missing, vmName is null and the
                // result is false.
                return vmName == "Dalvik"
            }
    }
}
