package account

/**
 * The account service of the api host; its callers call none of its endpoints.
 */
interface AccountApi
