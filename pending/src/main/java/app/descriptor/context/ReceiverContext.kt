/*
 * Marks a type context that exposes its receiver type.
 */
package app.descriptor.context

import kotlin.reflect.jvm.internal.impl.types.d0_2

interface ReceiverContext: TypeContext {
    val receiverType: d0_2
}
