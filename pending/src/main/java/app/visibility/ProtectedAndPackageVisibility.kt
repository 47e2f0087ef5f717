package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

internal object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {
    // Orders this visibility against the given one; null where they cannot be compared.
    override fun a(visibility: e1_2): Int? = when {
        this == visibility -> 0
        // This check runs before the d1_2.a.b test, so d1_2.b_2.c gives null even if that test
        // would accept it.
        visibility === d1_2.b_2.c -> null
        d1_2.a.b(visibility) -> 1
        else -> -1
    }

    // Text shown for this visibility.
    override fun b() = "protected/*protected and package*/"

    // Visibility this one is normalized to.
    override fun d() = d1_2.g_2.c
}
