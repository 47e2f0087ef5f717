package app.reactive.contracts;

/**
 * One method, asSingle, returning io.reactivex.Maybe of the same T.
 */
public interface SingleSource<T> {
    io.reactivex.Maybe<T> asSingle();
}
