package com.cyrinia.app.utils.debugging

/**
 * A generic target for log items.
 */
interface LogSink<T>
