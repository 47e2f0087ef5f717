/*
 * Presents an already loaded Class as a Kotlin binary class. Its header and members are read
 * through ReflectClassStructure rather than from class-file bytes, so the bytes arguments are
 * ignored. Factory.create returns null when no header can be built, so every instance holds one.
 * Equality and hashing depend only on the wrapped Class.
 */
package app.reflect.classfinder

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId

internal class ReflectKotlinClass private constructor(
    val klass: Class<*>,
    private val header: KotlinClassHeader
) : KotlinJvmBinaryClass {
    companion object Factory {
        fun create(klass: Class<*>): ReflectKotlinClass? {
            val visitor = ReadKotlinClassHeaderAnnotationVisitor()
            // The header must be built here, before construction, because classHeader only returns
            // the stored value.
            ReflectClassStructure.loadClassAnnotations(klass, visitor)
            return visitor.createHeader()?.let { header ->
                ReflectKotlinClass(klass, header)
            }
        }
    }

    /**
     * Mimics a class-file path, e.g. com.a.B$C becomes com/a/B$C.class.
     */
    override val location: String
        get() = klass.name.replace('.', '/') + ".class"

    override val classId: ClassId
        get() = klass.classId

    override val classHeader: KotlinClassHeader
        get() = header

    override fun visitMembers(visitor: KotlinJvmBinaryClass.MemberVisitor, bytes: ByteArray?) {
        ReflectClassStructure.visitMembers(klass, visitor)
    }

    override fun loadClassAnnotations(visitor: KotlinJvmBinaryClass.AnnotationVisitor, bytes: ByteArray?) {
        ReflectClassStructure.loadClassAnnotations(klass, visitor)
    }

    override fun equals(other: Any?) = other is ReflectKotlinClass && klass == other.klass

    override fun hashCode() = klass.hashCode()

    override fun toString() = ReflectKotlinClass::class.java.name + ": " + klass
}
