package app.reactive.contracts;

/**
 * One method, asSingle, returning io.reactivex.i_2 of the same T.
 */
public interface SingleSource<T> {
    io.reactivex.i_2<T> asSingle();
}
