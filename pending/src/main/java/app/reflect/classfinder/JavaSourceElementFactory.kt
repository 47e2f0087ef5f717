/*
 * Wraps Java elements as source elements that have no source file. Every incoming element is cast
 * to ReflectJavaElement, so any other JavaElement implementation throws ClassCastException. The
 * wrapper exposes that element through getWhitelistRepository and includes it in toString.
 */
package app.reflect.classfinder

import app.device4.SourceElementFactory
import app.device4.WhitelistSource
import app.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement

object JavaSourceElementFactory : SourceElementFactory {
    override fun createSourceElement(javaElement: JavaElement): WhitelistSource =
        JavaSourceElement(javaElement as ReflectJavaElement)

    class JavaSourceElement(private val javaElement: ReflectJavaElement) : WhitelistSource {
        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

        override fun getWhitelistRepository() = javaElement

        override fun toString() = JavaSourceElement::class.java.name + ": " + getWhitelistRepository()
    }
}
