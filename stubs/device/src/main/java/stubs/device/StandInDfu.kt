package stubs.device

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import no.nordicsemi.android.dfu.DfuBaseService
import java.util.zip.ZipInputStream

/**
 * Stand-in for the run of the Nordic DFU service (DfuBaseService.onHandleIntent), which needs a
 * device in its bootloader and cannot run under Robolectric. Given the intent the app's
 * DfuServiceInitiator started, it takes the firmware package the intent names, for the stand-in
 * [device] only, and reports the update's steps the way the service does: starting, progress up
 * to 100 %, completed, as the library's progress broadcasts.
 */
class StandInDfu(private val context: Context, private val device: StandInDevice) {

    /** Names of the entries of each firmware package the device took. */
    val packages = mutableListOf<List<String>>()

    fun run(service: Intent) {
        val address = service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS)
        check(address == device.address) { "DFU for $address, not the stand-in device" }
        val entries = mutableListOf<String>()
        context.resources.openRawResource(service.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0)).use { raw ->
            ZipInputStream(raw).use { zip -> generateSequence { zip.nextEntry }.forEach { entries += it.name } }
        }
        packages += entries
        for (progress in listOf(DfuBaseService.PROGRESS_STARTING, 0, 50, 100, DfuBaseService.PROGRESS_COMPLETED)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(DfuBaseService.BROADCAST_PROGRESS)
                    .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
                    .putExtra(DfuBaseService.EXTRA_DATA, progress)
                    .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
                    .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1)
            )
        }
    }
}
