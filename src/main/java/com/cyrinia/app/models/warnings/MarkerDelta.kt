/*
 * Sorts marker updates and deletions into speed-camera and pin groups. split converts each updated
 * marker with toSpeedCamera or toPin, chosen by its legacyType. It routes each deleted id by
 * Marker.checkLegacyType. SplitDelta keeps the four lists and parses the deleted ids to Long on
 * each read.
 */
package com.cyrinia.app.models.warnings

class MarkerDelta(
    val nextPageToken: String? = null,
    val timestamp: String,
    val updatedData: List<Marker> = emptyList(),
    val deletedData: List<String> = emptyList()
) {

    fun split(): SplitDelta {
        val pins = mutableListOf<Pin>()
        val cams = mutableListOf<SpeedCamera>()
        val deletedPins = mutableListOf<String>()
        val deletedCams = mutableListOf<String>()

        updatedData.forEach { marker ->
            if (marker.legacyType == Marker.LegacyType.SPEEDCAMERA) {
                cams.add(marker.toSpeedCamera())
            } else {
                pins.add(marker.toPin())
            }
        }

        // Deleted entries are bare id strings, so the type is read from the id itself; any id that
        // is not a speed camera counts as a pin.
        deletedData.forEach { id ->
            if (Marker.checkLegacyType(id) == Marker.LegacyType.SPEEDCAMERA) {
                deletedCams.add(id)
            } else {
                deletedPins.add(id)
            }
        }

        return SplitDelta(
            cams,
            pins,
            deletedCams, deletedPins
        )
    }

    class SplitDelta(
        val cameras: List<SpeedCamera>,
        val pins: List<Pin>,
        val deletedCameras: List<String>,
        val deletePins: List<String>
    ) {
        /**
         * Counts only updated items, not deletions.
         */
        val total: Int
            get() {
                return cameras.size + pins.size
            }

        val deletedCamsIds: List<Long>
            get() = deletedCameras.map { Marker.parsedId(it) }
        val deletedPinsIds: List<Long>
            get() = deletePins.map { Marker.parsedId(it) }
    }
}
