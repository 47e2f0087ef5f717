package app.zendesk

/**
 * Gives the link of the support page.
 */
interface SupportLinkProvider {
    fun getSupportUrl(): String
}
