package com.cyrinia.app.utils.bluetooth

import java.util.UUID

/**
 * May cause crash but to make it sure that just proper string is here.
 */
fun String.toUuid(): UUID =
    UUID.fromString(this)
