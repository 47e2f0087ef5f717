/*
 * Models a version built from integers through bb.a_2, plus a strict flag, and decides
 * compatibility against another version. isCompatibleWith raises the other version to a floor
 * (v1_8 when strict, v1_9 otherwise), then requires this version not to be greater, comparing a()
 * first and b() second.
 */
package app.metadata

class BinaryVersion : bb.a_2 {
    private val strict : Boolean

    constructor(versionArray: IntArray, isStrict: Boolean) : super(*versionArray) {
        strict = isStrict
    }

    constructor(vararg numbers: Int) : this(numbers, false)

    companion object {
        @JvmField
        val v1_8 = BinaryVersion(1, 8, 0)
        @JvmField
        val v1_9 = v1_8.next()
        @JvmField
        val empty = BinaryVersion()
    }

    private fun isNotGreaterThan(other: BinaryVersion): Boolean {
        if (a() == 1 && b() == 0) {
            return false
        }
        if (a() == 0) {
            return false
        }
        return !this.isGreaterThan(other)
    }

    private fun isGreaterThan(other: BinaryVersion): Boolean {
        // A tie on a() falls through to b(): with a() equal to 1 on both sides, a b() of 9 beats a
        // b() of 8.
        return a() > other.a() || (a() >= other.a() && b() > other.b())
    }

    fun isCompatibleWith(metadataVersionFromLanguageVersion: BinaryVersion): Boolean {
        if (a() == 2 && b() == 0) {
            if (v1_8.a() == 1 && v1_8.b() == 8) {
                return true
            }
        }
        val version: BinaryVersion = metadataVersionFromLanguageVersion.coerceTo(strict)
        return isNotGreaterThan(version)
    }

    fun isStrict() = strict

    fun coerceTo(useStrict: Boolean): BinaryVersion {
        val minSupportedVersion = if (useStrict) v1_8 else v1_9
        return if (minSupportedVersion.isGreaterThan(this)) minSupportedVersion else this
    }

    fun next(): BinaryVersion {
        return if (a() == 1 && b() == 9) BinaryVersion(2, 0, 0) else BinaryVersion(a(), b() + 1, 0)
    }
}
