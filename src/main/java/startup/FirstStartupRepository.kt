package startup

import javax.inject.Inject

/**
 * The first-start store onboarding is given; its callers read nothing from it yet.
 */
class FirstStartupRepository @Inject constructor()
