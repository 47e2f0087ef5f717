/*
 * Its invoke operator lets an instance be called directly with nine values, as f(a1, ..., a9).
 */
package app.functions

/** A function that takes 9 arguments. */
interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5, arg6: P6, arg7: P7, arg8: P8, arg9: P9): R
}
