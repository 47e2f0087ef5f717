package startup

/**
 * The first-start store onboarding is given; its callers read nothing from it yet.
 */
interface FirstStartupRepository
