package app.reactive.contracts;

/**
 * One method, asFlowable, returning io.reactivex.Flowable of the same T.
 */
public interface FlowableSource<T> {
    io.reactivex.Flowable<T> asFlowable();
}
