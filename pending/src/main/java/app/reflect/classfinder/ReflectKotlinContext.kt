/*
 * Builds the deserialization setup that turns Kotlin metadata of classes from one ClassLoader into
 * descriptors. create makes one finder over that loader and a second finder over the loader that
 * loaded Unit, then passes both with the other providers to createModuleData. It keeps the
 * resulting components and pairs the module's descriptor resolver with the first finder in a
 * ReflectDescriptorFinder.
 */
package app.reflect.classfinder

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

internal class ReflectKotlinContext private constructor(
    val deserialization: DeserializationComponents,
    val kotlinFinder: ReflectDescriptorFinder
) {
    companion object Factory {
        fun create(classLoader: ClassLoader): ReflectKotlinContext {
            val finder = ClassLoaderKotlinFinder(classLoader)
            val moduleData = DeserializationComponentsForJava.createModuleData(
                finder,
                ClassLoaderKotlinFinder(Unit::class.java.classLoader),
                AppFocusProvider(classLoader),
                "runtime module for $classLoader",
                EventPermissionChanged,
                JavaSourceElementFactory
            )
            val deserialization = moduleData.deserializationComponentsForJava.components
            val resolver = moduleData.deserializedDescriptorResolver
            val kotlinFinder = ReflectDescriptorFinder(resolver, finder)
            return ReflectKotlinContext(deserialization, kotlinFinder)
        }
    }
    /**
     * Read from the components on each access rather than stored separately.
     */
    val module: ModuleDescriptor
        get() = deserialization.moduleDescriptor
}
