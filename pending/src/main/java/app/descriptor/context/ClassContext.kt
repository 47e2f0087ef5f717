/*
 * Binds a class-level entry (the `d_2` value) to a receiver type, an optional name and an optional
 * root context, and prints that entry as its text form.
 */
package app.descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class ClassContext(private val classDescriptor: d_2,
                    receiverType: d0_2,
                    override val name: f_2?,
                    root: TypeContext?
): ContextBase(receiverType, root), NamedContext {
    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
