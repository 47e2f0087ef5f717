package com.cyrinia.app.change_name

/**
 * Navigates back by calling the activity's onBackPressed.
 *
 * @property fragment Reference to the parent ChangeNameFragment
 */
class BackPressAction(private val fragment: ChangeNameFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().onBackPressed()
    }
}
