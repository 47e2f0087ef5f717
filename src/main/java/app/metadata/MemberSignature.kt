/*
 * Represents a class member by name and descriptor, in two kinds that differ only in how they
 * render as text. Each kind compares name and desc only against its own kind, so a method and a
 * field with the same strings are never equal. toString always returns the kind's asString form.
 */
package app.metadata

sealed class MemberSignature {
    abstract fun asString(): String
    abstract fun getName(): String
    abstract fun getDesc(): String

    class MethodSignature (
        private val name : String,
        private val desc : String
    ) : MemberSignature() {
        /**
         * The name and descriptor are joined with nothing between them, so name foo with desc (I)V
         * gives foo(I)V.
         */
        override fun asString(): String = name + desc

        override fun getName(): String = name
        override fun getDesc(): String = desc

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class FieldSignature (
        private val name : String,
        private val desc : String
    ) : MemberSignature() {

        override fun asString(): String = "$name:$desc"

        override fun getName(): String = name
        override fun getDesc(): String = desc

        fun rawName() : String { return name }
        fun rawDesc() : String { return desc }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    final override fun toString(): String = asString()
}
