/*
 * A SecurityException subclass that always carries the message "unauthorized exception".
 */
package com.cyrinia.app.models.auth

class UnauthorizedException: SecurityException("unauthorized exception")
