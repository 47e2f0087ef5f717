/*
 * Builds a fixed set of top-level annotation class ids plus a repeatable-annotation id.
 * hasAnnotation hands an anonymous callback to klass.l; the callback sets a local flag when the
 * class id it receives equals s_2.a.a(), and the flag is read after l returns.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object AnnotationClassIds {

    /**
     * Each name becomes a top-level ClassId, and the set drops duplicates.
     */
    val annotationIds: Set<ClassId> = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.k,
        JvmAnnotationNames.l,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f,
        JvmAnnotationNames.i
    ).mapTo(mutableSetOf()) {  ClassId.topLevel(it) }

    val repeatableId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasAnnotation(klass: p_2): Boolean {
        var found = false
        klass.l(object : p_2.c {
            override  fun a() = Unit

            override fun c(classId: ClassId, source: s0_2): p_2.a_2? {
                if (classId == s_2.a.a()) {
                    found = true
                }
                return null // annotation arguments are not visited
            }
        }, null)
        return found
    }
}
