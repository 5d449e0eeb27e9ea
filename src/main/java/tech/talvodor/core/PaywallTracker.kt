/*
 * Holds paywall widget state for a host Page and sends the reader's interactions as JSON bodies.
 * Each sender first checks the preview flag. It then reads settings such as the hit, reader id,
 * page type and cookie flag from the host's dataStore, preferring customData over baseData, and
 * builds a JSONObject from them; for forms and emails it also uses the response held in state. The
 * body goes to a coroutine block on viewModelScope, either launched or started with async so the
 * caller gets a Deferred. Construction launches the initial fetch, while loadPreview fills the
 * state from preview JSON and marks the tracker ready.
 */
package tech.talvodor.core

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import tech.talvodor.access.network.responses.PaywallStylesResponse
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.access.network.responses.advanced.AccessBlockItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * PaywallTracker - Business logic and state management
 */
internal class PaywallTracker(private val host: Page) : ViewModelBase() {

    /**
     * Backing store for state. sendForm and submitEmail read state.value.data at call time, so
     * they use whatever response was last stored here, and loadPreview replaces the whole value.
     */
    private val mutableState = MutableStateFlow(WidgetState())
    val state: StateFlow<WidgetState> = mutableState.asStateFlow()

    val formState: StateFlow<FormState> = MutableStateFlow(FormState()).asStateFlow()

    init {
        // Created and never kept
        MutableStateFlow(false)
    }

    /**
     * Starts false, and loadPreview sets it true once preview content has been handled, even when
     * parsing produced a PreviewError.
     */
    private val mutableReady = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = mutableReady.asStateFlow()

    /**
     * Starts true, unlike ready and expanded, which start false.
     */
    private val mutableClosed = MutableStateFlow(true)
    val closed: StateFlow<Boolean> = mutableClosed.asStateFlow()

    private val mutableExpanded = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = mutableExpanded.asStateFlow()

    // Coroutine exception handler
    private val dispatcher = ErrorHandler2(this)

    /**
     * The companion getter builds a new builder and Gson on each access, and lazy keeps the first
     * one for the life of this tracker. It is first built when loadPreview runs.
     */
    private val gson by lazy { companion }

    init {
        // Kotlin runs property initializers and init blocks in source order, so keeping this block
        // after the fields means the launched fetch block already sees dispatcher, gson and the
        // state flows set.
        viewModelScope.launch(PaywallFetchErrorHandler(this), block = PaywallFetchCoroutine(this))
    }

    /**
     * Sends one interaction event and returns at once without a result. The body holds page
     * settings from dataStore plus the action, widget and button entries of map and the premium
     * flag.
     */
    fun trackEvent(map: Map<String, String?>, userIsPremium: Boolean) {
        if (isPreview()) {
            return
        }
        val dataStore = this.host.dataStore
        // Reads customData first and falls back to baseData when the value there is null, then
        // casts. For example, customData pageType 5 and baseData "article" makes the cast fail.
        // The catch logs "You cannot set a value of type class java.lang.Integer to <pageType>
        // key" and returns "article".
        val pageType = try {
            (dataStore.customData[dataStore.normalizeKey("pageType")]
                ?: dataStore.baseData[dataStore.normalizeKey("pageType")]) as String
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("pageType")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <pageType> key", "CONFIG")
            }
            // This second attempt reads baseData alone. If the key is missing or also not a
            // String, the cast throws and the exception leaves trackEvent, so no event is sent.
            dataStore.baseData[dataStore.normalizeKey("pageType")] as String
        }

        // The cast is to a nullable list, so a key absent from both maps gives null here rather
        // than an exception.
        val contextList = try {
            (dataStore.customData[dataStore.normalizeKey("context")]
                ?: dataStore.baseData[dataStore.normalizeKey("context")]) as List<*>?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("context")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <context> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("context")] as List<*>?
        }
        // A null context becomes an empty JSONArray, which the template below writes unquoted. For
        // example, a list of "news" and "sport" becomes ["news","sport"].
        val context = JSONArray(contextList ?: emptyList<Any?>())

        // Because of the ?: "", a key absent from both maps gives an empty rid instead of an
        // error, unlike pageType and cookiesEnabled, whose non-null casts throw.
        val rid = (try {
            (dataStore.customData[dataStore.normalizeKey("customReaderId")]
                ?: dataStore.baseData[dataStore.normalizeKey("customReaderId")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customReaderId")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customReaderId> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customReaderId")] as String?
        }) ?: ""

        val customSegment = (try {
            (dataStore.customData[dataStore.normalizeKey("customSegment")]
                ?: dataStore.baseData[dataStore.normalizeKey("customSegment")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customSegment")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customSegment> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customSegment")] as String?
        }) ?: ""

        val hit = (try {
            (dataStore.customData[dataStore.normalizeKey("_hit")]
                ?: dataStore.baseData[dataStore.normalizeKey("_hit")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("_hit")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <_hit> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("_hit")] as String?
        }) ?: ""

        // Missing map entries are interpolated as the text null, so an absent button produces
        // "button": "null" in the body.
        val action = map["action"]
        val widget = map["widget"]
        val button = map["button"]
        // Non-null Boolean cast, so this key must be present in one of the maps. The value is
        // written unquoted as true or false.
        val cookiesEnabled = try {
            (dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                ?: dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <cookiesEnabled> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")] as Boolean
        }

        // JSONObject parses the assembled text, so the result is a real object rather than a
        // string. String values appear in quotes, while context, userIsPremium and cookiesEnabled
        // are inserted as raw JSON.
        val obj = JSONObject("""{
            "type" : "$pageType",
            "context" : $context,
            "rid" : "$rid",
            "customSegment": "$customSegment",
            "hit": "$hit",
            "userIsPremium": $userIsPremium,
            "action": "$action",
            "widget": "$widget",
            "button": "$button",
            "cookiesEnabled" : $cookiesEnabled
        }""".trimIndent())

        // The built object and this tracker are handed to TrackEventCoroutine, and nothing is
        // returned to the caller.
        viewModelScope.launch(dispatcher, block = TrackEventCoroutine(this, obj))
    }

    /**
     * Returns a Deferred so the caller can await the submission. In preview mode it returns one
     * running AnswerPreviewCall, with no dataStore reads and no body. question is passed to
     * AnswerCall separately and is not part of the JSON.
     */
    fun sendAnswer(question: String?, answer: String?): Deferred<*> {
        if (isPreview()) {
            return viewModelScope.async(block = AnswerPreviewCall())
        }

        val dataStore = this.host.dataStore
        // Uses the same customData-then-baseData lookup as trackEvent, with the same logging and
        // the same second attempt on a failed cast.
        val hit = (try {
            (dataStore.customData[dataStore.normalizeKey("_hit")]
                ?: dataStore.baseData[dataStore.normalizeKey("_hit")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("_hit")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <_hit> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("_hit")] as String?
        }) ?: ""

        val rid = (try {
            (dataStore.customData[dataStore.normalizeKey("customReaderId")]
                ?: dataStore.baseData[dataStore.normalizeKey("customReaderId")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customReaderId")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customReaderId> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customReaderId")] as String?
        }) ?: ""

        val pageType = try {
            (dataStore.customData[dataStore.normalizeKey("pageType")]
                ?: dataStore.baseData[dataStore.normalizeKey("pageType")]) as String
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("pageType")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <pageType> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("pageType")] as String
        }

        val cookiesEnabled = try {
            (dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                ?: dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <cookiesEnabled> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")] as Boolean
        }

        // The answer goes through JSONObject.quote, which escapes it. A null answer first becomes
        // the four-letter string null, so the body holds "answer": "null".
        val json = """{
            "answer": ${JSONObject.quote(answer.toString())},
            "hit": "$hit",
            "rid" : "$rid",
            "pageType": "$pageType",
            "cookiesEnabled" : $cookiesEnabled
        }""".trimIndent()

        val obj = JSONObject(json)

        // Because this is async, a failure inside AnswerCall is rethrown to whoever calls await on
        // the returned Deferred.
        return viewModelScope.async(dispatcher, block = AnswerCall(this, question, obj))
    }

    /**
     * Submits a filled form. stateMap's entries become the fields object, and list is serialised
     * with a plain Gson instance rather than the one that has the block adapters registered.
     * Preview mode returns a Deferred running FormPreviewCall and builds nothing.
     */
    fun sendForm(stateMap: SnapshotStateMap<String, String?>, list: ArrayList<Map<String, Any>>): Deferred<*> {
        if (isPreview()) {
            return viewModelScope.async(block = FormPreviewCall())
        }
        val dataStore = this.host.dataStore
        // Read once up front. journey, actionName, context and segment come from this response
        // snapshot, so a state change after this line does not affect the body.
        val response = state.value.data
        val json = Gson().toJson(list)

        // toMap copies the snapshot map into a plain map before JSONObject reads it.
        val obj = JSONObject(stateMap.toMap())

        val hit = (try {
            (dataStore.customData[dataStore.normalizeKey("_hit")]
                ?: dataStore.baseData[dataStore.normalizeKey("_hit")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("_hit")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <_hit> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("_hit")] as String?
        }) ?: ""

        val rid = (try {
            (dataStore.customData[dataStore.normalizeKey("customReaderId")]
                ?: dataStore.baseData[dataStore.normalizeKey("customReaderId")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customReaderId")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customReaderId> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customReaderId")] as String?
        }) ?: ""

        val journey = response.journey ?: ""
        val actionName = response.actionName ?: ""
        // Unlike trackEvent, context here is the response's own value written as a quoted string,
        // not a JSON array.
        val context = response.context ?: ""
        val segment = response.segment ?: ""

        val cookiesEnabled = try {
            (dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                ?: dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <cookiesEnabled> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")] as Boolean
        }

        // fields and formFields are embedded as raw JSON text. fields is the JSONObject built
        // above, and formFields is the Gson output; for example, a list holding one map name=email
        // becomes [{"name":"email"}].
        val body = JSONObject("""{
            "fields": $obj,
            "hit": "$hit",
            "rid" : "$rid",
            "journey": "$journey",
            "actionName": "$actionName",
            "context" : "$context",
            "segment": "$segment",
            "cookiesEnabled" : $cookiesEnabled,
            "formFields": $json
        }""".trimIndent())

        // FormCall receives the tracker and the finished body, and its outcome reaches the caller
        // through the returned Deferred.
        return viewModelScope.async(dispatcher, block = FormCall(this, body))
    }


    /**
     * Submits an email address together with the list identifier chosen from the current response.
     * Preview mode returns a Deferred running EmailPreviewCall instead.
     */
    fun submitEmail(email: String?): Deferred<*> {
        if (isPreview()) {
            return viewModelScope.async(block = EmailPreviewCall())
        }
        val dataStore = this.host.dataStore
        val response = state.value.data
        // Only the exact action text "pass" counts. Any other value, including null, selects the
        // newsletter path below.
        val isPass = response.action == "pass"

        val hit = (try {
            (dataStore.customData[dataStore.normalizeKey("_hit")]
                ?: dataStore.baseData[dataStore.normalizeKey("_hit")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("_hit")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <_hit> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("_hit")] as String?
        }) ?: ""

        val rid = (try {
            (dataStore.customData[dataStore.normalizeKey("customReaderId")]
                ?: dataStore.baseData[dataStore.normalizeKey("customReaderId")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customReaderId")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customReaderId> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customReaderId")] as String?
        }) ?: ""

        val journey = response.journey ?: ""
        val actionName = response.actionName ?: ""
        val context = response.context ?: ""
        val segment = response.segment ?: ""
        // The key and the value are chosen together. With action "pass" and config.passId 42, the
        // body gets "passId": "42"; otherwise it gets newsletterId under the key "newsletterId".
        val listKey = if (isPass) "passId" else "newsletterId"
        val listId = if (isPass) response.config.passId else response.config.newsletterId

        val cookiesEnabled = try {
            (dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                ?: dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <cookiesEnabled> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")] as Boolean
        }

        // externalListId is always sent empty. The email is escaped by JSONObject.quote, as the
        // answer is in sendAnswer, so a null email becomes the string null.
        val obj = JSONObject("""{
            "email": ${JSONObject.quote(email.toString())},
            "hit": "$hit",
            "rid" : "$rid",
            "externalListId": "",
            "journey": "$journey",
            "actionName": "$actionName",
            "context" : "$context",
            "segment": "$segment",
            "$listKey": "$listId",
            "cookiesEnabled" : $cookiesEnabled
        }""".trimIndent())

        // Like the other senders, the body goes to a block started with the shared dispatcher, and
        // its result or failure is available through the Deferred.
        return viewModelScope.async(dispatcher, block = EmailCall(this, obj))
    }
    /**
     * A page-view counterpart of trackEvent. It sends the same page type, context array, segment,
     * rid and cookie flag, but no hit, premium flag or interaction fields, and it launches
     * FetchConfigLambda without returning anything.
     */
    fun sendPageView() {
        if (isPreview()) {
            return
        }

        val dataStore = this.host.dataStore
        val pageType = try {
            (dataStore.customData[dataStore.normalizeKey("pageType")]
                ?: dataStore.baseData[dataStore.normalizeKey("pageType")]) as String
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("pageType")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <pageType> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("pageType")] as String
        }

        val contextList = try {
            (dataStore.customData[dataStore.normalizeKey("context")]
                ?: dataStore.baseData[dataStore.normalizeKey("context")]) as List<*>?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("context")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <context> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("context")] as List<*>?
        }
        val context = JSONArray(contextList ?: emptyList<Any?>())

        val customSegment = (try {
            (dataStore.customData[dataStore.normalizeKey("customSegment")]
                ?: dataStore.baseData[dataStore.normalizeKey("customSegment")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customSegment")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customSegment> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customSegment")] as String?
        }) ?: ""

        val rid = (try {
            (dataStore.customData[dataStore.normalizeKey("customReaderId")]
                ?: dataStore.baseData[dataStore.normalizeKey("customReaderId")]) as String?
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("customReaderId")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <customReaderId> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("customReaderId")] as String?
        }) ?: ""

        val cookiesEnabled = try {
            (dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                ?: dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("cookiesEnabled")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <cookiesEnabled> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("cookiesEnabled")] as Boolean
        }

        val obj = JSONObject("""{
            "type" : "$pageType",
            "context" : $context,
            "customSegment" : "$customSegment",
            "rid" : "$rid",
            "cookiesEnabled" : $cookiesEnabled
        }""".trimIndent())

        // FetchConfigLambda gets this tracker and the page-view object, and runs with the shared
        // dispatcher.
        viewModelScope.launch(dispatcher, block = FetchConfigLambda(this, obj))
    }

    /**
     * trackEvent, sendAnswer, sendForm, submitEmail and sendPageView all check this flag first.
     * The cast is to a non-null Boolean, so if _isPreview is in neither map, both attempts throw
     * and the exception also escapes to those callers.
     */
    fun isPreview(): Boolean {
        val dataStore = this.host.dataStore

        return try {
            (dataStore.customData[dataStore.normalizeKey("_isPreview")]
                ?: dataStore.baseData[dataStore.normalizeKey("_isPreview")]) as Boolean
        } catch (e: Exception) {
            dataStore.logger?.let { logger ->
                val value = dataStore.customData[dataStore.normalizeKey("_isPreview")]
                logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <_isPreview> key", "CONFIG")
            }
            dataStore.baseData[dataStore.normalizeKey("_isPreview")] as Boolean
        }
    }

     /**
      * Fills the state from a preview payload instead of a fetch. Any exception, from malformed
      * JSON to missing keys, is caught and logged, and in that case ready stays as it was.
      */
     fun loadPreview(content: String) {
        try {
            val dataStore = this.host.dataStore
            // content must be a JSON object with a content array and a pageData object. Anything
            // else throws here or on the gets below and is caught at the end.
            val previewJson = JsonParser.parseString(content).asJsonObject

            val adapter = gson
            val parseContent = adapter.parsePreviewContent(previewJson.get("content").asJsonArray, previewJson.get("pageData").asJsonObject, this.host.logger)
            // forceWidget picks the widget shown in block previews and defaults to gift when it is
            // unset in both maps.
            val previewWidget = (try {
                (dataStore.customData[dataStore.normalizeKey("forceWidget")]
                    ?: dataStore.baseData[dataStore.normalizeKey("forceWidget")]) as String?
            } catch (e: Exception) {
                dataStore.logger?.let { logger ->
                    val value = dataStore.customData[dataStore.normalizeKey("forceWidget")]
                    logger.logError("You cannot set a value of type " + (value?.javaClass).toString() + " to <forceWidget> key", "CONFIG")
                }
                dataStore.baseData[dataStore.normalizeKey("forceWidget")] as String?
            }) ?: "gift"
            when(parseContent) {
                is PreviewBlocks -> mutableState.update {
                    WidgetState(
                        data = PreviewDefaults.response.copy(
                            widget = previewWidget,
                            question = if (previewWidget == "question") PreviewDefaults.question else null,
                            form = if (previewWidget == "form") PreviewDefaults.form else null,
                            styles = PaywallStylesResponse(forcedVariant = "advanced", blocks = parseContent.blocks),
                        )
                    )
                }
                is PreviewForm -> mutableState.update {
                    // widget is fixed to form, so forceWidget has no effect in this branch, and
                    // the styles stay as they are in PreviewDefaults.response.
                    WidgetState(
                        data = PreviewDefaults.response.copy(
                        form = parseContent.form,
                        widget = "form",

                    ))
                }
                is PreviewError -> {
                    // The state is left as it was, but execution continues past the when, so ready
                    // still becomes true.
                    this.host.logger.logError("Failed to parse preview content: " + parseContent.error.message, "ACCESS")
                }
            }

            // Reached after any of the three branches, and skipped when parsing or a dataStore
            // lookup throws.
            mutableReady.value = true
        } catch (exception: Exception) {
            // Logs the exception's message, or its toString text when there is no message, under
            // the ACCESS tag.
            this.host.logger.logError(exception.message ?: exception.toString(), "ACCESS")
        }
    }

    companion object {
        /**
         * A computed property, so each read creates a fresh builder and a fresh Gson. The lazy
         * gson field is what keeps a single instance per tracker.
         */
        val companion: Gson
            get() {
                var gsonBuilder = GsonBuilder()
                // Block is deserialised through a BlockTypeDeserializer that wraps one
                // AccessBlockDeserializer, while AccessBlockItem is registered with a separate
                // AccessBlockDeserializer instance on the next line.
                gsonBuilder.registerTypeAdapter(Block::class.java, BlockTypeDeserializer(AccessBlockDeserializer()))
                gsonBuilder.registerTypeAdapter(AccessBlockItem::class.java, AccessBlockDeserializer())

                return gsonBuilder.create()
            }
    }
}
