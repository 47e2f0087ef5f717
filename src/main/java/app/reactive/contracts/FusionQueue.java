/*
 * SimpleQueue plus requestFusion, which takes and returns an int mode.
 */
package app.reactive.contracts;

public interface FusionQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
