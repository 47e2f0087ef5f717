/*
 * Retrofit interface for device calls. It registers a device by POST and reports a firmware update
 * by PATCH, and each call only signals completion or error.
 */
package app.device3

import app.device2.FirmwareUpdateData
import app.device2.RegisterDeviceData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST

interface DeviceApi
{
	@POST("user/registerDevice")
	fun registerDevice(@Body data: RegisterDeviceData): Completable

	@PATCH("devices/firmwareUpdate")
	fun updateFirmware(@Body data: FirmwareUpdateData): Completable
}
