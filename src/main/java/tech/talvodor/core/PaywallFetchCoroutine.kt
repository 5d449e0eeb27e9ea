package tech.talvodor.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.json.JSONArray
import org.json.JSONObject
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents

/**
 * Fetches the paywall from the api and applies the returned config, styles and texts to the page.
 */
class PaywallFetchCoroutine(
  private val holder: PaywallTracker
): suspend (CoroutineScope) -> Unit {

  /**
   * Fetch data from server and track events.
   * Does nothing in preview mode
   */
  override suspend fun invoke(scope: CoroutineScope)
  {
    // Returns before `ready` is set, so in preview mode the fetch is never marked as done and
    // nothing is sent.
    if (holder.isPreview())
      return

    val page = holder.host
    val config = page.config
    val styles = page.styles
    val texts = page.texts
    val eventSender = page.eventSender
    val apiClient = page.apiClient

    // region Build body request
    val readerId = config.readValue<String?>("customReaderId")
    // Optional values are sent as empty strings and a missing context as an empty array, so every
    // key is always present in the body.
    val requestBody = JSONObject()
      .put("type", config.readValue<String>("pageType"))
      .put("context", JSONArray(config.readValue<List<*>?>("context") ?: emptyList<Any>()))
      .put("rid", config.readValue<String?>("customReaderId") ?: "")
      .put("cookiesEnabled", config.readValue<Boolean>("cookiesEnabled"))
      .put("forcedWidget", config.readValue<String?>("forceWidget") ?: "")
      .put("customSegment", config.readValue<String?>("customSegment") ?: "")
    // endregion

    // region Request server side api
    val response = apiClient.fetchPaywall(body = requestBody, blocking = true)
    response?.let {
      config.fromApi = it.config
      config.setVal("_hit", it.hit, fireEvent = true)
      styles.fromApi = it.styles

      for ((key, value) in it.texts)
        texts.setText(key, value, false, null)

      // Share the reader's identity once cookies are allowed
      if (config.readValue<Boolean>("cookiesEnabled"))
        // The event is emitted only when the server returned a pTag or a custom reader id was
        // configured.
        if (!it.pTag.isNullOrEmpty() || !readerId.isNullOrEmpty())
          eventSender.emit(PaywallEvents.IDENTITY_AVAILABLE, mapOf("userId" to it.pTag, "contextName" to (it.context ?: ""), "contextType" to (it.contextType ?: ""), "contextValue" to (it.contextValue ?: ""),
            "groupSlug" to (it.segment ?: ""), "scenarioName" to (it.journey ?: ""),
            "widget" to it.action, "actionName" to (it.actionName ?: "")))
    }
    // endregion

    // region Ensure widget is set correctly
    holder.widgetState.update { state ->
      var widget: String? = config.readValue<String>("consentRejectionWidget")
      // With cookies enabled the server's action is kept. Otherwise the consent-rejection widget
      // replaces it. With no response the previous state stays.
      if (response != null) {
        if (config.readValue<Boolean>("cookiesEnabled"))
          widget = null
        WidgetState(response.copy(action = widget ?: response.action))
      } else
        state
    }
    // endregion

    // Mark the fetch as done
    holder.ready.value = true
  }
}

/**
 * Reads [key] from the custom data, falling back to the base data,
 * and logs when the custom value has the wrong type.
 */
private inline fun <reified T> AccessConfig.readValue(key: String): T =
  try {
    (customData[normalizeKey(key)] ?: baseData[normalizeKey(key)]) as T
  } catch (e: Exception) {
    // A custom value of the wrong type makes the cast throw, so the base value is used instead.
    logger?.warn("CONFIG", "You cannot set a value of type ${customData[normalizeKey(key)]?.javaClass} to <$key> key")
    baseData[normalizeKey(key)] as T
  }
