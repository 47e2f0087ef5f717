package app.settings

/**
 * The power-saving settings store onboarding is given; its callers read nothing from it yet.
 */
interface SettingsRepository
