/*
 * Marks a type context that carries a `d_2` class entry.
 */
package app.descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.d_2

interface ClassDescriptorOwner: TypeContext {
    val classDescriptor: d_2
}
