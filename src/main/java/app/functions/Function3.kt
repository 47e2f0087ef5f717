package app.functions

/** A function that takes 3 arguments. */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * The operator modifier allows call syntax, so f(a, b, c) calls invoke.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
