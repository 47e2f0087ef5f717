/*
 * Decides, for each class, whether an r0_2 is kept. One filter keeps every r0_2; the other drops
 * any r0_2 annotated with platformDependentId.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2

interface FunctionFilter {
    fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: r0_2): Boolean

    object AllowAllFunctions : FunctionFilter {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: r0_2) = true
    }

    object ExcludePlatformDependentFunctions : FunctionFilter {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: r0_2): Boolean {
            // Only the r0_2's annotations are checked; the classDescriptor argument is ignored.
            return !functionDescriptor.annotations.hasAnnotation(platformDependentId)
        }
    }
}
