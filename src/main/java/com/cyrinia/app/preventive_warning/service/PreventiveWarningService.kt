/*
 * Declares the preventive warning service type, which has no members.
 */
package com.cyrinia.app.preventive_warning.service

interface PreventiveWarningService
