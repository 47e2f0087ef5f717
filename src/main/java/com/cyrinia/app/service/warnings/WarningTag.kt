package com.cyrinia.app.service.warnings

/**
 * Marker interface.
 */
interface WarningTag
