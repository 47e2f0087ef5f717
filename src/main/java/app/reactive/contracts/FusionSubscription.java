package app.reactive.contracts;

/**
 * Joins FusionQueue and org.reactivestreams.Subscription under a single type.
 */
public interface FusionSubscription<T> extends FusionQueue<T>, org.reactivestreams.Subscription {
}
