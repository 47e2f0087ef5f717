/*
 * Converts a ClassId to a runtime binary name by joining nested names with '$'; e.g. package a.b
 * with Outer.Inner gives a.b.Outer$Inner, and root-package classes get no prefix.
 */
package app.reflect.classfinder

import kotlin.reflect.jvm.internal.impl.name.ClassId

internal fun toRuntimeName(classId: ClassId): String {
    return computeRuntimeName(classId)
}

private fun computeRuntimeName(classId: ClassId): String {
    val className = classId.relativeClassName.asString().replace('.', '$')
    return if (!classId.packageFqName.isRoot) "${classId.packageFqName}.$className" else className
}
