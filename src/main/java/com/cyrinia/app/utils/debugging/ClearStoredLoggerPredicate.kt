/*
 * Predicate that accepts every argument, returning true whatever it is given.
 */
package com.cyrinia.app.utils.debugging

/**
 * Predicate allowing files clearing.
 */
internal object ClearStoredLoggerPredicate : (Any) -> Boolean {

    override fun invoke(p1: Any): Boolean {
        return true
    }
}
