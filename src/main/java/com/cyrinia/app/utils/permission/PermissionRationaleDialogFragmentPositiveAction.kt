package com.cyrinia.app.utils.permission

/**
 * Action whose invoke has no effect.
 */
internal object PermissionRationaleDialogFragmentPositiveAction : () -> Unit {
    // do nothing
    override fun invoke() {
        // do nothing
    }
}
