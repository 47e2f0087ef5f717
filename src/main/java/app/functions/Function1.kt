package app.functions

/** A function that takes 1 argument. */
interface Function1<in P1, out R> : Function<R> {
    /**
     * A Function1<Any, String> may be used where Function1<String, Any> is expected.
     */
    operator fun invoke(arg1: P1): R
}
