/*
 * Supplies the support link for SupportLinkProvider by reading the Zendesk support URL string
 * resource from the injected Context.
 */
package app.zendesk

import android.content.Context
import com.cyrinia.app.R
import javax.inject.Inject

class ZendeskSupportUrlProvider @Inject constructor(
    private val context: Context
) : SupportLinkProvider {
    override fun getSupportUrl(): String {
        val link = context.getString(R.string.zendesk_support_url)
        return link
    }
}
