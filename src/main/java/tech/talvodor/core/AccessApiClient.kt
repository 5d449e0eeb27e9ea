package tech.talvodor.core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.network.responses.FormResponse
import tech.talvodor.access.network.responses.NewsletterResponse
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.access.network.responses.SuccessResponse
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.access.network.responses.advanced.AccessBlockItem
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the Access endpoints. Each call returns null when no response or no body arrives, and
 * throws the network IOException otherwise.
 */
internal class AccessApiClient(
    private val configStore: AccessConfig,
    private val listener: ConfigLogger,
    @Suppress("UNUSED_PARAMETER") isDebug: Boolean,
) {
    /**
     * Both are lazy because baseUrl and config are lateinit and assigned only in the secondary
     * constructor body, which runs after this initializer. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private val requestBuilder by lazy { this.createRequestBuilder() }
    private val cookieJar by lazy { this.createCookieJar() }
    /**
     * Kept as a builder, not a built client, so the cookie jar can be attached later from
     * executeRequest.
     */
    private val httpClient: OkHttpClient.Builder

    init {
        val interceptors = ArrayList<Interceptor>()
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(10L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        interceptors.forEach { builder.addInterceptor(it) }
        httpClient = builder
    }

    // Constructor that takes config and listener
    constructor(
        listener: ConfigLogger,
        configStore: AccessConfig
    ) : this(
        configStore = configStore,
        listener = listener,
        isDebug = false,
    ) {
        // baseUrl, config and gson are assigned only here, so every request path depends on
        // instances made through this constructor.
        this.baseUrl = "https://api.paywall.example/api/v3"

        this.config = configStore

        // Initialize Gson
        val gsonBuilder = GsonBuilder()
        // Block is routed through BlockTypeDeserializer, which receives its own
        // AccessBlockDeserializer. AccessBlockItem gets a separate instance.
        gsonBuilder.registerTypeAdapter(Block::class.java, BlockTypeDeserializer(AccessBlockDeserializer()))
        gsonBuilder.registerTypeAdapter(AccessBlockItem::class.java, AccessBlockDeserializer())
        gson = gsonBuilder.create()
    }

    private lateinit var gson: Gson

    // properties
    private lateinit var baseUrl: String
    private lateinit var config: AccessConfig
    private fun createCookieJar(): AccessCookieJar {
        return AccessCookieJar(cookiesEnabled(), listener)
    }

    private fun createRequestBuilder(): RequestBuilder {
        // Custom value first, base value as fallback; a value of the wrong type is logged
        val appId = try {
            (config.customData[config.normalizeKey("appId")]
                ?: config.baseData[config.normalizeKey("appId")]) as String?
        } catch (e: Exception) {
            config.logger?.error(
                "CONFIG",
                "You cannot set a value of type ${config.customData[config.normalizeKey("appId")]?.javaClass} to <appId> key"
            )
            config.baseData[config.normalizeKey("appId")] as String?
        }
        return RequestBuilder(
            appId,
            baseUrl,
            "WyJQUVx1MDAzZFx1MDAzZCIsInM1YUcxdVNFZDNZVWc0U25WaFJ6bERRV3BtUkdOcVpVVjNZemd6V1ZWbVUwVm5VV3QxV1VKelFVbE5UVkZ1YTBaR2NYVmpRa2szTWxkbldWb3piMmRTWTBWTFFYcEJZbmt6IiwiV1RkelVVSjZVa05UZDJJdmFETmlSVzUxVHpsclpXUnhhemR2YlZSNmR6UndhSHBoTlZKb1REZElaV05hYmxKbGRFc3pUamRHZERSRFFUaG5kVWw2Tm1odk4zTktSM3B6VVgiLCJoeVQxVlRURUZvTWxaQlVISjBSVmRpV2trMWVWRlhZVUkxYzJwSFUwbHRTbmRMUW1GSE5qQmFaSEoyT0hKRGJsSTFUMDh2WTNoVUwwVnRlR1ZOYTBVclNqZG5XbXh2ZUc4eSIsIlZOWmtkQ1lrcFZaVTk2VW01R1ZVWlhXV1p2YVRWdGRYSmxiVVZVT1d4WFlsSlZSRWhqY25wMWVXOWFPVFZGTUZsWmVXcFVNMkZUUm5CNVFsSk5iUzlZYlM5MWRVeGFSVnBNIiwiVFVsSlEwbHFRVTVDWjJ0eGFHdHBSemwzTUVKQlVVVkdRVUZQUTBGbk9FRk5TVWxEUTJkTFEwRm5SVUZ4Wnpkd1UzQm9jMnROT0dWcE5qSkJhalZJVkRsVVdVOXRkVmQwUmsiLCJRd1dra3pUVVZ1V0dad2JsTXlaalZ5YVhKTVJqVlhRM1ZaVmpVemFrNXdkblo1Y1hGc1kwUXJia2xpWWtkTmFFSmlNbFpDUkVscldXdDFhalIwVEhFeVExZHFZMXA0YlV3diIsIk5UVk9OV1puV1VKMGEySTBUalphY0ZCUmNHMVRjVnB2VUhJNWNreEZaMlpWVEdwSmFsQkVVR3Q0Y0RORWQzVXliRmhoWVN0SldFdEVUVGx0UjA1NmNESndTblU0UmtoWVdYIiwiWmtOcWVWRTBUR2h1T1U1elpISlVVVGxKZUdReU9XMXdhMmxpWjNSbFNURkNOR3BVUWpWd1JXeE9OVkptV0RoclUxRldPVkZFUVZSalRYUmpSM0pDVm1GNFRuVlZRMWRNY24iLCI4clIySlpSMHBCUzBSb1V6VkdiSGhCVWpSV2RscG5lVEkyWjIxWlJFOXFaRW9yV2xCRGRHdHRVMHhPUTFWalkzSklXRFpTWmxVNGQyZHpSMVZ2WWxORU9FTkJkMFZCUVZFOSIsImEzZExkM2gzYTNaRFJUa3lXakk0Y1dVd09GQmxkSHBKUkdJeVMxZDJTMGxzUjJKNVRGcHBNRk5PYlZndlZFVnpVM3B5Y1dOVmNqSk9RV0ZXWWxsS1VsRnZUSGxLZUVGYVptIiwiTVRBZ01TQXlJRFVnTXlBd0lEY2dOaUEwSURrZ09BXHUwMDNkXHUwMDNkIl0="
        ).apply {
            // Replaces whatever headers RequestBuilder started with.
            headers = linkedMapOf(
                "Content-type" to "application/json",
                "Token" to "v5",
                "Platform" to "0"
            ).toMap()
        }
    }

    private fun cookiesEnabled(): Boolean {
        // Custom value first, base value as fallback; a value of the wrong type is logged
        val enabled = try {
            (configStore.customData[configStore.normalizeKey("cookiesEnabled")]
                ?: configStore.baseData[configStore.normalizeKey("cookiesEnabled")]) as Boolean?
        } catch (e: Exception) {
            configStore.logger?.error(
                "CONFIG",
                "You cannot set a value of type ${configStore.customData[configStore.normalizeKey("cookiesEnabled")]?.javaClass} to <cookiesEnabled> key"
            )
            configStore.baseData[configStore.normalizeKey("cookiesEnabled")] as Boolean?
        }
        return enabled ?: false
    }

    /**
     * Executes an HTTP request and handles cookies
     * @param request The request to execute
     * @return The response of the call
     */
    private suspend fun executeRequest(request: Request): Response? {
        // The setting is read on every request. Once the jar is attached to the shared builder, it
        // stays attached for later requests.
        if (cookiesEnabled()) {
            httpClient.cookieJar(cookieJar)
        }

        // A new client is built per request from the shared builder, so it sees the cookie jar set
        // just above.
        val client = httpClient.build()

        return suspendCancellableCoroutine { continuation ->
            val call = client.newCall(request)
            continuation.invokeOnCancellation {
                // Cancelling the coroutine cancels only this call, so the callback below may
                // still fire with a failure.
                call.cancel()
            }
            // Enqueued through Firebase Performance so the request is recorded as a network trace.
            // The callback runs on an OkHttp thread.
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Resuming a continuation that is already cancelled or completed throws
                    // IllegalStateException. This guard drops late callbacks.
                    if (continuation.isCancelled || continuation.isCompleted) return
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (continuation.isCancelled || continuation.isCompleted) return
                    continuation.resume(response)
                }
            })
        }
    }

    /**
     * Fetches paywall configuration
     * @param configBody Configuration JSON
     * @param isDebug Debug mode flag
     * @return PaywallResponse with configuration data
     */
    suspend fun fetchPaywall(configBody: JSONObject, isDebug: Boolean): PaywallResponse? {
        val adapter = gson.getAdapter(PaywallResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/paywall").setMethod("POST")
                .setIsDebug(isDebug)
                .setBody(configBody).build()

        val response = executeRequest(request)
        // The ptag header becomes the user id. It is stored even when null, which happens when the
        // header is missing or there is no response, and so overwrites any earlier _userId.
        val customUserId = response?.headers?.get("ptag")
        config.setVal("_userId", customUserId)
        // string() reads and closes the body, so the body can be consumed only once per response.
        return response?.body?.string()?.let {
            // A body of literal JSON null parses to null, and the !! then throws
            // NullPointerException. Any other body gets the header value copied into userId.
            adapter.fromJson(it)!!.copy(userId = customUserId)
        }
    }

    // ========== Newsletter API ==========

    /**
     * Registers a user for newsletter subscription
     * @param requestBody Request body
     * @param isDebug Debug mode flag
     * @return NewsletterResponse if a body was returned
     */
    suspend fun registerNewsletter(requestBody: JSONObject, isDebug: Boolean): NewsletterResponse? {
        val adapter = gson.getAdapter(NewsletterResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/newsletter/register").setMethod("POST")
                .setIsDebug(isDebug)
                .setBody(requestBody).build()

        val response = executeRequest(request)
        // Unlike fetchPaywall, a JSON null body simply yields null here.
        return response?.body?.string()?.let { adapter.fromJson(it) }
    }

    // ========== Paywall API ==========

    /**
     * Updates paywall configuration
     * @param configBody Configuration update JSON
     * @param isDebug Debug mode flag
     * @return SuccessResponse if successful
     */
    suspend fun updatePaywall(configBody: JSONObject, isDebug: Boolean): SuccessResponse? {
        val adapter = gson.getAdapter(SuccessResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/paywall").setMethod("PUT")
                .setIsDebug(isDebug)
                .setBody(configBody).build()

        val response = executeRequest(request)
        return response?.body?.string()?.let { adapter.fromJson(it) }
    }

    // ========== Event Tracking API ==========

    /**
     * Sends an event to the Access API
     * @param eventData Event data JSON
     * @param isDebug Debug mode flag
     * @return SuccessResponse if successful
     */
    suspend fun sendEvent(eventData: JSONObject, isDebug: Boolean): SuccessResponse? {
        val adapter = gson.getAdapter(SuccessResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/event").setMethod("POST").setIsDebug(isDebug)
                .setBody(eventData).build()

        val response = executeRequest(request)
        return response?.body?.string()?.let { adapter.fromJson(it) }
    }

    // ========== Form API ==========
    
    /**
     * Submits a form response
     * @param requestBody Request body
     * @param isDebug Debug mode flag
     * @return FormResponse if a body was returned
     */
    suspend fun submitForm(requestBody: JSONObject, isDebug: Boolean): FormResponse? {
        val adapter = gson.getAdapter(FormResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/form/submit").setMethod("POST").setIsDebug(isDebug)
                .setBody(requestBody).build()

        val response = executeRequest(request)
        return response?.body?.string()?.let { adapter.fromJson(it) }
    }

    /**
     * Submits a single answer for a question
     * @param questionId The ID of the question
     * @param requestBody Request body
     * @param isDebug Debug mode flag
     * @return SuccessResponse indicating submission result
     */
    suspend fun submitAnswer(questionId: String, requestBody: JSONObject, isDebug: Boolean): SuccessResponse? {
        val adapter = gson.getAdapter(SuccessResponse::class.java)
        val request =
            requestBuilder.copy().setPath("/access/question/$questionId/answer").setMethod("POST").setIsDebug(isDebug)
                .setBody(requestBody).build()

        val response = executeRequest(request)
        return response?.body?.string()?.let { adapter.fromJson(it) }
    }
}
