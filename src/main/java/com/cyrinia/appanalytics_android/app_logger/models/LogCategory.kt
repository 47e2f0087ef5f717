package com.cyrinia.appanalytics_android.app_logger.models

/**
 * Category [LogCategory] model to make the log more segmented and filterable.
 * @property identifier Identifier of the [LogCategory].
 * @property symbol Symbol/icon for the [LogCategory]. Optional field.
 */
data class LogCategory(val identifier: String, val symbol: String? = null) {
    companion object {
        val undefined = LogCategory(identifier = "Undefined")
        val lifeCycle = LogCategory(identifier = "LifeCycle", symbol = null)
        val authentication = LogCategory(identifier = "Authentication", symbol = null)
        val general = LogCategory(identifier = "General", symbol = null)
        val notification = LogCategory(identifier = "Notification", symbol = null)

        /**
         * Holds just the five predefined categories, in declaration order.
         */
        val categories = listOf(
            undefined,
            lifeCycle,
            authentication,
            general,
            notification,
        )
    }
}
