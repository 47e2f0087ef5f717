/*
 * Declares a function type that takes no arguments and returns R.
 */
package app.functions

interface Function0<out R> : Function<R> {
    operator fun invoke(): R
}
