/*
 * Passes a fetched JSON object to the host SDK's config update, with true.
 */
package tech.talvodor.core

import org.json.JSONObject

internal object FetchConfigLambda {

    suspend operator fun invoke(
        host: SdkHost,
        json: JSONObject
    ) {
        host.sdk.config.update(
            json,
            true
        )
    }
}
