/*
 * Implements the terms repository over a PreferenceManager and the terms web API. Getters and
 * setters read and write fixed preference keys. getTerms requests the terms in the device language
 * and, for a non-blank body, calls onSuccess on the main thread and stores the version id.
 * patchTermsData sends an acceptance and only logs the outcome.
 */
package com.cyrinia.app.onboarding.terms

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import app.preferences.PreferenceManager
import com.cyrinia.app.utilityactivity.terms_and_conditions.TermsAndConditionsApi
import io.reactivex.disposables.Disposable
import tos.TermsAcceptance
import tos.TosResponse
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class TermsRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager,
    private val termsService: TermsAndConditionsApi,
) : TermsRepository {

    /**
     * Holds the version id from the last successful getTerms response and stays null until one
     * arrives.
     */
    private var termsVersionId: Int? = null
    /**
     * Bound to the main looper, so work posted through it, including onSuccess, runs on the main
     * thread whatever thread the subscription emits on.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction, so getTerms keeps sending this language even if the device locale
     * changes later.
     */
    private val locale: Locale = Locale.getDefault()

    @SuppressLint("CheckResult")
    override fun patchTermsData(termsData: TermsAcceptance) {
        var patchTermsDisposable: Disposable? = null
        termsService.updateTermsOfService(termsData)
            .subscribe({
                handler.post {
                    Timber.d("qqq terms patched succesfully")
                    patchTermsDisposable?.dispose()
                    patchTermsDisposable = null
                }
            }) {
                Timber.e(it)
            }
    }

    override fun setTermsDialogShown(shown: Boolean) {
        preferenceManager.putBoolean("terms_dialog", shown)
    }

    override fun getTermsTime() = preferenceManager.getLong("terms_time")

    override fun setTermsId(id: Int) {
        preferenceManager.putInt("terms_id", id)
    }

    override fun setTermsTime(time: Long) {
        preferenceManager.putLong("terms_time", time)
    }

    override fun isTermsDialogShown() = preferenceManager.getBoolean("terms_dialog", false)

    @SuppressLint("CheckResult")
    override fun getTerms(
        onSuccess: (response: TosResponse) -> Unit,
        onError: () -> Unit
    ) {
        var getTermsDisposable: Disposable? = null
        getTermsDisposable = termsService.getTermsOfService(locale.language)
            .subscribe({ response ->
                Timber.d("qqq terms: ${response.data?.accepted}")
                // A null data object or a blank body counts as no terms: only a log line is
                // written, and neither onSuccess nor onError runs.
                if (response.data?.tosBody.isNullOrBlank()) {
                    Timber.d("qqq getting terms error ")
                } else {
                    handler.post {
                        Timber.d("qqq terms: ${response.data?.accepted} - versionId: ${response.data?.versionId}")
                        onSuccess.invoke(response)
                        termsVersionId = response.data?.versionId
                        setTermsAcceptedId(termsVersionId!!)
                        getTermsDisposable?.dispose()
                        getTermsDisposable = null
                    }
                }
            }) {
                // Unlike onSuccess, onError is not posted through the handler, so it runs on the
                // thread that delivers the error.
                onError.invoke()
                Timber.e("qqq error getting terms: ${it.localizedMessage} - ${it.message}")
            }
    }

    override fun setTermsAccepted(accepted: Boolean) {
        preferenceManager.putBoolean("terms_accepted", accepted)
    }

    override fun isTermsAccepted(): Boolean = preferenceManager.getFlag("terms_accepted")

    override fun getTermsId(): Int {
        return preferenceManager.getInt("terms_id", 0)
    }

    /**
     * Writes terms_accepted_id, a key separate from the terms_id used by getTermsId and
     * setTermsId; getTerms calls this with each fetched version id.
     */
    fun setTermsAcceptedId(id: Int) {
        preferenceManager.putInt("terms_accepted_id", id)
    }

    companion object
}
