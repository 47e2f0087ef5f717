/*
 * Lets a caller replace the j0_2 computed for a ClassId; the identity object returns the computed
 * value unchanged.
 */
package scope

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.j0_2

interface TypeTransformer {
    fun transformType(classId: ClassId, computedType: j0_2): j0_2

    object IdentityTypeTransformer : TypeTransformer {
        override fun transformType(classId: ClassId, computedType: j0_2): j0_2 = computedType
    }
}
