package app.session

/**
 * Session and device data.
 */
class SessionInfo(
  val sessionId: String,
  val onboardingState: Int,
  val deviceId: String,
  val deviceType: Int,
  val platform: String,
  val appVersion: String,
  val language: String
)
