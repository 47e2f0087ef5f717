package app.reactive.contracts;

/**
 * One method, asFlowable, returning io.reactivex.e of the same T.
 */
public interface FlowableSource<T> {
    io.reactivex.e<T> asFlowable();
}
