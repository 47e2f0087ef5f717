/*
 * Reads the terms link and the privacy policy link from string resources. termsUrl also writes the
 * given language and the link to a debug log.
 */
package app.common

import android.content.Context
import com.cyrinia.app.R
import timber.log.Timber

object LegalUrls {
    fun termsUrl(context: Context, lang: String): String {
        val link = context.getString(R.string.terms_action_terms_url)
        Timber.d("qqq LANG: $lang, link: $link")
        return link
    }

    fun privacyPolicyUrl(context: Context): String {
        val link = context.getString(R.string.privacy_policy_url)
        return link
    }
}
