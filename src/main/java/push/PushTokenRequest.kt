/*
 * Gson request body for a push token, serialized under the JSON keys bindingType and pushToken;
 * platform defaults to fcm.
 */
package push

import com.google.gson.annotations.SerializedName

class PushTokenRequest(
    @SerializedName("bindingType") val platform: String = "fcm",
    @SerializedName("pushToken") val token: String,
)
