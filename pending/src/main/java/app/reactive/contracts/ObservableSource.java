package app.reactive.contracts;

/**
 * One method, asObservable, returning io.reactivex.o_2 of the same T.
 */
public interface ObservableSource<T> {
    io.reactivex.o_2<T> asObservable();
}
