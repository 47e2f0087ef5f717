/*
 * Looks up Kotlin class data for a reflection-based descriptor loader by loading classes through
 * the given ClassLoader. Lookups by ClassId are first turned into runtime binary names, and
 * lookups by JavaClass use its fully qualified name. Both go through loadClassFile, which yields
 * null when tryLoadClass gives nothing or the class carries no readable Kotlin header.
 */
package app.reflect.classfinder

import app.metadata.BinaryVersion
import app.structure.JavaClass
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInSerializerProtocol
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

class ClassLoaderKotlinFinder(private val classLoader: ClassLoader) : KotlinClassFinder {
    private fun loadClassFile(name: String): KotlinClassFinder.Result? =
        tryLoadClass(classLoader, name)?.let { klass ->
            ReflectKotlinClass.create(klass)?.let { kotlinClass ->
                KotlinClassFinder.Result.KotlinClass(kotlinClass)
            }
        }

    private val builtinsLoader = BuiltInsResourceLoader()

    override fun findBuiltinsData(packageFqName: FqName): InputStream? {
        // Any package outside the built-ins root returns null without reading resources.
        if (!packageFqName.startsWith(StandardNames.BUILT_INS_PACKAGE_NAME))
            return null
        return builtinsLoader.loadResource(BuiltInSerializerProtocol.getBuiltInsFilePath(packageFqName))
    }

    /**
     * Nested class names are rewritten with '$' before loading; see toRuntimeName.
     */
    override fun findKotlinClassOrContent(classId: ClassId, jvmMetadataVersion: BinaryVersion) =
        loadClassFile(toRuntimeName(classId))

    override fun findKotlinClassOrContent(
        javaClass: JavaClass,
        jvmMetadataVersion: BinaryVersion
    ): KotlinClassFinder.Result? =
        javaClass.fqName?.asString()?.let { loadClassFile(it) }
}
