/*
 * Wraps a `d_2` value as a type context and takes its type from `l()`, which is called again on
 * every read.
 */
package app.descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.j0_2

open class ClassDescriptorType(final override val classDescriptor: d_2, r: ClassDescriptorType?): TypeContext,
    ClassDescriptorOwner {
    private val root: ClassDescriptorType = r ?: this
    private val descriptor: d_2 = classDescriptor
    override val type: j0_2
        get() = this.classDescriptor.l()
    /**
     * Equality and hashCode use only `classDescriptor`, so two wrappers of the same entry are
     * equal even when their roots differ.
     */
    override fun equals(other: Any?) = this.classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    override fun hashCode() = classDescriptor.hashCode()
    override fun toString(): String {
        return "Class{$type}"
    }
}
