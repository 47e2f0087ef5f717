/*
 * Holds type values built once by bb.b_2.d_2, and exposes only ANY through primaryType.
 */
package app.metadata

internal object TypeCache {
    private val ANY: bb.b_2.b_3 = bb.b_2.d_2.c()

    private val NULLABLE_ANY: bb.b_2.b_3 = bb.b_2.d_2.c()

    private val NEXT_FLAG: bb.b_2.b_3 = bb.b_2.d_2.b(NULLABLE_ANY)

    val primaryType get() = ANY
}
