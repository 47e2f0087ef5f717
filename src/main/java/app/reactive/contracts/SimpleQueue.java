/*
 * Minimal queue contract: offer, poll (which may throw), isEmpty and clear.
 */
package app.reactive.contracts;

public interface SimpleQueue<T> {
    boolean offer(T value);
    T poll() throws Exception;
    boolean isEmpty();
    void clear();
}
