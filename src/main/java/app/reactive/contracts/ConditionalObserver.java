/*
 * Adds a boolean-returning tryOnNext to RxJava's FlowableSubscriber contract.
 */
package app.reactive.contracts;

public interface ConditionalObserver<T> extends io.reactivex.FlowableSubscriber<T> {
    boolean tryOnNext(T value);
}
