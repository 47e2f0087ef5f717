package com.cyrinia.app.utils.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points every backend base URL at another host, such as the backend
 * replacement on this machine: the system property `cyrinia.backend.url` (e.g.
 * `http://localhost:8080`). Unset, the given URLs stay. Set, each base URL keeps its path and
 * takes the setting's scheme, host and port.
 */
object BackendHost {
    const val PROPERTY = "cyrinia.backend.url"

    val override: String?
        get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }

    fun url(given: String): String {
        val host = override?.toHttpUrl() ?: return given
        return given.toHttpUrl().newBuilder()
            .scheme(host.scheme)
            .host(host.host)
            .port(host.port)
            .build()
            .toString()
    }
}
