package com.cyrinia.app.utils.debugging

/**
 * Predicate allowing stored logs retrieving.
 */
internal object GetStoredLogsPredicate : (Any) -> Boolean {

    /**
     * Always returns true, whatever the argument.
     */
    override fun invoke(p1: Any): Boolean {
        return true
    }
}
