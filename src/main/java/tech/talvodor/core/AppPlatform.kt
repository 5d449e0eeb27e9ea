/*
 * One class answers many small callback interfaces, mostly with fixed results: identity time and
 * offset mappings, an always-empty chunk iterator, no-op reset and record, and null from getLabel
 * and resolve. The kind byte fixed at construction picks the Glide model loader that build returns
 * and the text toString gives. Both typeface methods funnel into the companion's createTypeface,
 * and the profile callbacks turn installer results into log lines.
 */
package tech.talvodor.core

import android.graphics.Typeface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.util.NoSuchElementException

/**
 * kind is read only by build and toString; 13, 15 and 16 get special handling and any other value
 * takes the default branch.
 */
class AppPlatform(@JvmField val kind: Byte) :
    TypefaceFactory,
    ClassSupplier,
    FailureHandler,
    ChunkIterator,
    TimeAdjuster,
    ProfileDiagnostics,
    ProfileResultCallback,
    ModelLoaderFactory,
    OffsetMapping,
    WallClock,
    EventRecorder,
    StringResolver {

    /**
     * Both arguments are ignored; kind 3 matches no special case, so build and toString take their
     * defaults.
     */
    constructor(first: Int, second: Int) : this(3.toByte())

    /**
     * Returns the Class object for the nested builder by name; a lookup failure goes to
     * ExceptionUtils.throwUnchecked, and null comes back only if that call returns.
     */
    override fun get(): Any? {
        val sdkInt = SdkVersion.SDK_INT
        return try {
            Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
        } catch (e: Exception) {
            ExceptionUtils.throwUnchecked(e)
            null
        }
    }

    override fun reset() {}

    override fun getLabel(): String? {
        return null
    }

    override fun adjust(timeUs: Long): Long {
        return timeUs
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * next always returns false and both chunk time getters throw NoSuchElementException, so this
     * iterator is always empty.
     */
    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * The failure is rethrown as is, so nothing is recovered here.
     */
    override fun handle(failure: HandledFailure): Any {
        throw failure
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * Kind 16 wraps a Uri to ParcelFileDescriptor loader taken from multiFactory; every other kind
     * wraps a GlideUrl to InputStream loader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<*, *> {
        return when (kind.toInt()) {
            16 -> FileDescriptorModelLoader(
                multiFactory.build(Uri::class.java, ParcelFileDescriptor::class.java),
                0.toByte(),
            )
            else -> UrlInputStreamLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun record(time: Long, message: String?) {}

    override fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {
        return createTypeface(name.name, fontWeight, fontStyle)
    }

    /**
     * Fetches the token first, then the id, awaiting each; any Exception, including a failed cast
     * to InstallationsClient, is logged and leaves that field as an empty string, so a result is
     * still returned.
     */
    suspend fun fetchInstallationId(installations: InstallationsApi): InstallationId {
        var authToken: String
        try {
            val client = installations as InstallationsClient
            authToken = client.fetchToken().await().token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            authToken = ""
        }

        var id = ""
        try {
            id = (installations as InstallationsClient).fetchId().await()
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }

        return InstallationId(id, authToken)
    }

    override fun resolve(key: String?, fallback: String?): String? {
        return null
    }

    override fun next(): Boolean {
        return false
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data as the throwable; other codes become debug
     * lines, and codes with no name, such as 9, log an empty message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the failure results carry a throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun originalToTransformed(offset: Int): Int {
        return offset
    }

    /**
     * For kind 13 the hash is written in hex, so a hashCode of 255 gives CreationExtras.Key@ff
     * followed by the bracketed class name.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            13 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + ExtraValue::class.qualifiedName + ">"
            15 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset
    }

    companion object {
        @JvmField
        var shared: AppPlatform? = null

        @JvmField
        val VARIANT_26: AppPlatform = AppPlatform(26.toByte())

        @JvmField
        val VARIANT_28: AppPlatform = AppPlatform(28.toByte())

        /**
         * Style 0, normal weight and a null or empty name return Typeface.DEFAULT. Otherwise the
         * base is the named family or DEFAULT, then the weight and italic flag are applied, with
         * italic only when fontStyle is 1. Weight 700 with style 1 gives a bold italic face.
         */
        @JvmStatic
        fun createTypeface(name: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                fontWeight.weight,
                fontStyle == 1,
            )
        }
    }
}
