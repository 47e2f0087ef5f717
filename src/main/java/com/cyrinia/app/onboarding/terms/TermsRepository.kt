/*
 * Contract for terms-of-service state: locally kept flags for dialog shown, acceptance, terms id
 * and time, plus a callback-based fetch of the terms and an upload of an acceptance.
 */
package com.cyrinia.app.onboarding.terms

import tos.TosResponse
import tos.TermsAcceptance

interface TermsRepository {

    fun isTermsDialogShown(): Boolean
    fun setTermsDialogShown(shown: Boolean)
    fun setTermsAccepted(accepted: Boolean)
    fun isTermsAccepted(): Boolean
    fun getTermsId(): Int
    fun setTermsId(id: Int)
    fun getTermsTime(): Long
    fun setTermsTime(time: Long)

    fun getTerms(
        onSuccess: (response: TosResponse) -> Unit,
        onError: () -> Unit
    )

    fun patchTermsData(termsData: TermsAcceptance)

}
