package app.reactive.contracts;

/**
 * One method, asObservable, returning io.reactivex.Observable of the same T.
 */
public interface ObservableSource<T> {
    io.reactivex.Observable<T> asObservable();
}
