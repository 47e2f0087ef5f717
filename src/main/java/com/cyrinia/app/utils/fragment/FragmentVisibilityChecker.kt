package com.cyrinia.app.utils.fragment

import androidx.fragment.app.Fragment

/**
 * FragmentVisibilityChecker provides functionality to check whether the fragment added under its class name is visible.
 */
class FragmentVisibilityChecker {
    companion object {
        /**
         * Checks if the fragment found in the parent fragment manager under the class name of [fragment] is visible.
         *
         * @param fragment The fragment to check visibility for
         * @return true if the fragment is visible, false otherwise
         */
        fun isFragmentVisible(fragment: Fragment): Boolean {
            val fragmentManager = fragment.parentFragmentManager
            // A match is found only when the fragment was added with its class simple name as the
            // tag. Any other tag, or no tag, returns false.
            val fragmentByTag = fragmentManager.findFragmentByTag(fragment::class.simpleName)
            return if (fragmentByTag != null) {
                fragmentByTag.isVisible
            } else {
                false
            }
        }
    }
}
