package app.functions

import kotlin.jvm.internal.FunctionBase

/** A function that takes a number of arguments. */
interface FunctionVararg<out R> : Function<R>, FunctionBase<R> {
    /**
     * All arguments arrive as one Array<Any?>, so count and types are unchecked at compile time.
     */
    operator fun invoke(vararg args: Any?): R
}
