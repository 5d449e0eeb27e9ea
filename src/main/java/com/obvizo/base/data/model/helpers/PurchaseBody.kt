/*
 * Purchase request for the server: getRequestBody turns this whole object into JSON through the
 * shared CommonsBase.GSON instance, so each property becomes a request field, defaults included.
 */
package com.obvizo.base.data.model.helpers

import com.obvizo.base.CommonsBase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PurchaseBody(val currency: String,
                   val payload: String,
                   val user: SimplifiedUserHelper? = null,
                   val retailer: String = "Google",
                   val platformId: String = "JA",
                   val langContact: String = "FR",){
    fun getRequestBody(): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), CommonsBase.GSON.toJson(this))
    }
}
