/*
 * Declares one suspending method, a, that consumes a SessionDetails value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.sessions

internal interface m_2 {
    suspend fun a(sessionDetails: SessionDetails)
}
