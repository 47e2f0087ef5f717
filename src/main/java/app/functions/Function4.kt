package app.functions

/** A function that takes 4 arguments. */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /**
     * Each parameter type is independent; P1 through P4 may all differ.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
