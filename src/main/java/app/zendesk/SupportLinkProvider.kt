package app.zendesk

/**
 * The address of the support pages the More screen opens.
 */
interface SupportLinkProvider {
    fun getSupportUrl(): String
}
