package com.cyrinia.app.utils.location

/**
 * Declares no members, so implementing it adds no behaviour.
 */
interface LocationTag
