package verification

/**
 * The e-mail verification service of the api host; its callers call none of its endpoints.
 */
interface EmailVerificationService
