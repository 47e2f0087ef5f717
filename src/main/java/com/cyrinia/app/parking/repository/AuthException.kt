/*
 * An authentication failure typed as an IOException, so I/O error handling catches it.
 */
package com.cyrinia.app.parking.repository

import java.io.IOException

class AuthException : IOException()
