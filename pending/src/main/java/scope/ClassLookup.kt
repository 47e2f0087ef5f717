/*
 * Declares class-descriptor lookups by package: list a package's classes, test whether a name
 * exists in one, or resolve a ClassId to a descriptor or null.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassLookup {
    fun getClassesInPackage(packageFqName: FqName): Collection<ClassDescriptor>
    fun containsClass(packageFqName: FqName, name: Name): Boolean
    fun findClass(classId: ClassId): ClassDescriptor?
}
