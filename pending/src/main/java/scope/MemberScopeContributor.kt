/*
 * Supplies extra members for a ClassDescriptor: r0_2 entries looked up by name, c entries, d0_2
 * supertypes and nested class names. Callers ask each kind separately, so an implementation can
 * answer some queries and leave others empty.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.d0_2

interface MemberScopeContributor {
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<r0_2>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<d0_2>
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Each method ignores its arguments and returns an empty list, so it can be plugged in
     * wherever nothing should be contributed.
     */
    object EmptyMemberScopeContributor : MemberScopeContributor {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<r0_2> = emptyList<r0_2>()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c> = emptyList<c>()
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<d0_2> = emptyList<d0_2>()
        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList<Name>()
    }
}
