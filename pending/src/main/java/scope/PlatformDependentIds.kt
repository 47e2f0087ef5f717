/*
 * Holds the annotation name that ExcludePlatformDependentFunctions matches in order to reject r0_2
 * entries.
 */
package scope

import kotlin.reflect.jvm.internal.impl.name.FqName

val platformDependentId = FqName("kotlin.internal.PlatformDependent")
