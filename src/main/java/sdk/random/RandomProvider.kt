/*
 * Picks a Random by Android SDK level: PlatformThreadLocalRandom at level 34 and up or when the
 * level is unknown, otherwise the ExceptionUtils default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sdk.random

import kotlin.random.Random
import app.util.ExceptionUtils
import kotlin.random.jdk8.PlatformThreadLocalRandom

open class RandomProvider : ExceptionUtils() {
    override fun createRandom(): Random =
        if (isSdkAtLeast(34)) PlatformThreadLocalRandom() else super.createRandom()

    /**
     * A null level counts as passing; for example, level 33 against 34 fails, so createRandom
     * falls back to the superclass.
     */
    private fun isSdkAtLeast(required: Int): Boolean =
        SdkVersion.sdkInt == null || SdkVersion.sdkInt >= required

    // Android SDK level read by reflection; null off Android or when it is not positive.
    private object SdkVersion {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
