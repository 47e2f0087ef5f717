/*
 * Review states for a pin, which Gson maps to and from snake_case strings such as "not_reviewed".
 */
package com.cyrinia.app.models.pin.review

import com.google.gson.annotations.SerializedName

enum class ReviewedPinStatus {

    @SerializedName("reviewed")
    REVIEWED,

    @SerializedName("not_reviewed")
    NOT_REVIEWED,

    @SerializedName("not_known")
    NOT_KNOWN,

    @SerializedName("skipped")
    SKIPPED
}
