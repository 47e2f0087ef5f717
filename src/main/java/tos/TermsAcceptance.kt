/*
 * Plain class, not a data class, pairing a terms version id with its accepted flag, so equality is
 * by reference.
 */
package tos

class TermsAcceptance(
    val versionId: Int,
    val accepted: Boolean
)
