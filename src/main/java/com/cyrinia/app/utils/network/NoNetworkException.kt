/*
 * IOException subclass carrying only a message, so IOException handlers also catch it.
 */
package com.cyrinia.app.utils.network

import java.io.IOException

class NoNetworkException(message: String) : IOException(message)
