package app.functions

/** A function that takes 2 arguments. */
interface Function2<in P1, in P2, out R> : Function<R> {
    /**
     * Arguments are positional: arg1 has type P1 and arg2 has type P2.
     */
    operator fun invoke(arg1: P1, arg2: P2): R
}
