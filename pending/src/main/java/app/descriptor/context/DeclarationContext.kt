/*
 * Pairs an `a_2` declaration with a receiver type, an optional name and an optional root context.
 * The text form shows only the declaration.
 */
package app.descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class DeclarationContext(val declarationDescriptor: a_2,
                         receiverType: d0_2,
                         override val name: f_2?,
                         root: TypeContext?
): ContextBase(receiverType, root), NamedContext {
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
