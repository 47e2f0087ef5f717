package password

/**
 * The password reset service of the api host; its callers call none of its endpoints.
 */
interface ForgotPasswordService
