package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

/**
 * This object does not override a, so comparison uses the e1_2 implementation.
 */
internal object ProtectedStaticVisibility : e1_2("protected_static", true) {
    // Text shown for this visibility.
    override fun b() = "protected/*protected static*/"

    // Visibility this one is normalized to.
    override fun d() = d1_2.g_2.c
}
