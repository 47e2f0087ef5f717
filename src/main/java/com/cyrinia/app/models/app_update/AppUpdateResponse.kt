package com.cyrinia.app.models.app_update

import app.update.State

data class AppUpdateResponse(
    val message: String,
    val data: State,
    val error: String
) {

    fun getValue(): Result {
        // Unrecognised state values fall back to UPDATED instead of throwing.
        return Result.values().find { it.value == data.state } ?: Result.UPDATED
    }

    enum class Result(val value: Int) {
        //update not required
        UPDATED(0),
        //optional update - update is available
        OPTIONAL(1),
        //required update
        MANDATORY(2)
    }
}
