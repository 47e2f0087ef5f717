/*
 * Empty callback for places that need an error-notification action.
 */
package com.cyrinia.app.create_account.whatsyourname

internal object ErrorNotificationNoOp: (() -> Unit) {
    override fun invoke() {

    }

}
