package app.reactive.contracts;

/**
 * Joins FusionQueue and ac.d_2 under a single type.
 */
public interface FusionSubscription<T> extends FusionQueue<T>, ac.d_2 {
}
