package sdk.random

import kotlin.random.Random
import platform.RandomBase
import randomimpl.PlatformRandom

open class RandomProvider : RandomBase() {
    override fun createRandom(): Random =
        if (isSdkAtLeast(34)) PlatformRandom() else super.createRandom()

    /**
     * An unknown SDK level counts as new enough, so off Android, or on a non-positive reading,
     * PlatformRandom is chosen.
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
