package warnitems

import com.cyrinia.app.models.warnings.Pin
import com.cyrinia.app.models.warnings.SpeedCamera
import com.cyrinia.app.service.warnings.WarnResult
import com.cyrinia.app.service.warnings.Warning

/** A warning item with the result of its evaluation. */
data class WarningItem<T : Warning>(val warnItem: T, val warningType: WarnResult)

/** The pins and speed cameras that passed the warning filter, as [com.cyrinia.app.models.warnings.LocalItems] holds them unfiltered. */
data class WarnItems(val pins: List<WarningItem<Pin>>, val speedCameras: List<WarningItem<SpeedCamera>>) {

    fun overallSize(): Int = pins.size + speedCameras.size
}
