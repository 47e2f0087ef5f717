package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

internal object PackageVisibility : e1_2("package", false) {
    // Orders this visibility against the given one; null where they cannot be compared.
    override fun a(visibility: e1_2): Int? = when {
        this === visibility -> 0
        // Returns 1 for visibilities accepted by d1_2.a.b, and -1 for all others. It never returns
        // null.
        d1_2.a.b(visibility) -> 1
        else -> -1
    }

    // Text shown for this visibility.
    override fun b() = "public/*package*/"

    // Visibility this one is normalized to.
    override fun d() = d1_2.g_2.c
}
