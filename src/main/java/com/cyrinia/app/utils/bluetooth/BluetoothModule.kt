package com.cyrinia.app.utils.bluetooth

import app.analytics.AnalyticsListener
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import battery.BatteryRepository
import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.appupdate.AppUpdateRepository
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.bluetooth.cyrinia.DeviceBlacklistCache
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactory
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnectionFactoryImpl
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundLevelModifier
import com.cyrinia.app.utils.bluetooth.cyrinia.SoundPattern
import com.cyrinia.app.utils.device.DeviceIdProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import dagger.Module
import dagger.Provides
import app.preferences.PreferenceManager

@Module
abstract class BluetoothModule private constructor() {
    companion object {

        @JvmStatic
        @Provides
        fun provideBluetoothService(context: Context): BluetoothLeChecker {
            return SystemBluetoothLeChecker(context)
        }

        @JvmStatic
        @Provides
        fun provideBluetoothAdapter(context: Context): BluetoothAdapter? {
            // The cast is to a non-null type, so this throws if getSystemService returns null. It
            // does not fall through to a null adapter.
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // This can be null on hardware without Bluetooth, which is why the provided type is
            // nullable and consumers must handle null.
            return bluetoothManager.adapter
        }

        /**
         * Falls back to a connector that does not support connecting when the device has no Bluetooth adapter.
         */
        @JvmStatic
        @Provides
        fun provideGattFactory(context: Context): GattConnector {
            // The adapter is read again here, rather than taken from provideBluetoothAdapter,
            // because that provider's result is nullable and this one must always return a
            // connector.
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            return when {
                // A null adapter means the device has no Bluetooth. AndroidGattConnector needs a
                // non-null adapter, so this branch has to be checked first.
                bluetoothAdapter == null -> unsupportedGattFactory()
                else -> AndroidGattConnector(context, bluetoothAdapter)
            }
        }


        /**
         * [LightAndSoundPayload.PayloadFactory] for the parking started signal.
         */
        @JvmStatic
        @Provides
        fun provideParkingStartedCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                        pattern = {
                            if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                                // The check runs inside the lambda, so the connection value is
                                // read each time the pattern is built, not once when the factory
                                // is provided. Any value other than "1", including null, takes the
                                // else branch. The parking stopped, hazard confirm and camera
                                // confirm factories repeat this same "1" pattern, so a change here
                                // has to be copied to each of them.
                                SoundPattern(
                                        arrayOf(
                                                58 to 4,
                                                70 to 12,
                                                0 to 8
                                        ),
                                        position = 2.toByte()
                                )
                            } else {
                                // This uses the same pairs as the parking stopped pattern, in the
                                // opposite order: the 4 and 12 entries after 59 are swapped. Keep
                                // the two in step if either one changes.
                                SoundPattern(
                                        arrayOf(
                                                59 to 4, 0 to 4,
                                                59 to 12, 0 to 4,
                                                59 to 12, 0 to 4,
                                                59 to 4, 0 to 4
                                        ),
                                        position = 0.toByte()
                                )
                            }
                        },
                        error = {
                            SoundPattern(
                                arrayOf(
                                        1 to 1,
                                        2 to 1,
                                        0 to 20
                                ),
                                position = 4.toByte()
                            )
                        },
                        soundLevelModifier = soundLevelModifier
                )

        /**
         * [LightAndSoundPayload.PayloadFactory] for the parking stopped signal.
         */
        @JvmStatic
        @Provides
        fun provideParkingStoppedCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                        pattern = {
                            if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                                // This is the same pattern as in the parking started, hazard
                                // confirm and camera confirm factories.
                                SoundPattern(
                                        arrayOf(
                                                58 to 4,
                                                70 to 12,
                                                0 to 8
                                        ),
                                        position = 2.toByte()
                                )
                            } else {
                                // This mirrors the parking started pattern. Its entries after 59
                                // run 12, 4, 4, 12 instead of 4, 12, 12, 4.
                                SoundPattern(
                                        arrayOf(
                                                59 to 12, 0 to 4,
                                                59 to 4, 0 to 4,
                                                59 to 4, 0 to 4,
                                                59 to 12, 0 to 4
                                        ),
                                        position = 0.toByte()
                                )
                            }
                        },
                        error = {
                            SoundPattern(
                                arrayOf(
                                        1 to 1,
                                        2 to 1,
                                        0 to 20
                                ),
                                position = 4.toByte()
                            )
                        },
                        soundLevelModifier = soundLevelModifier
                )

        /**
         * [LightAndSoundPayload.PayloadFactory] for the hazard warning signal.
         */
        @JvmStatic
        @Provides
        fun provideHazardCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                        pattern = {
                            if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                                // The camera warning factory repeats this exact "1" pattern,
                                // position 8 included. Its error pattern differs from this one's
                                // only by using 9 where this uses 10.
                                SoundPattern(
                                        arrayOf(
                                                59 to 8,
                                                35 to 8,
                                                0 to 6
                                        ),
                                        position = 8.toByte()
                                )
                            } else {
                                // This is the only pattern with 65 entries. It ends with a 0 to 31
                                // pair, while the other gaps in it are 0 to 1 and 0 to 11.
                                SoundPattern(
                                        arrayOf(
                                                65 to 4, 0 to 1,
                                                65 to 4, 0 to 11,
                                                65 to 4, 0 to 1,
                                                65 to 4, 0 to 31
                                        ),
                                        position = 1.toByte()
                                )
                            }
                        },
                        error = {
                            SoundPattern(
                                    pairs = arrayOf(
                                            0 to 16,
                                            10 to 2,
                                            0 to 2,
                                            10 to 2
                                    ),
                                    position = 11.toByte()
                            )
                        },
                        soundLevelModifier = soundLevelModifier
                )

        /**
         * [LightAndSoundPayload.PayloadFactory] for the hazard confirmation signal.
         */
        @JvmStatic
        @Provides
        fun provideHazardConfirmCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                        pattern = {
                            if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                                // This is the shared "1" pattern, identical to the parking
                                // factories.
                                SoundPattern(
                                        arrayOf(
                                                58 to 4,
                                                70 to 12,
                                                0 to 8
                                        ),
                                        position = 2.toByte()
                                )
                            } else {
                                // This branch and the error pattern below are identical to the
                                // camera confirm factory's. The two factories are currently
                                // interchangeable, so a change meant for only one of them must not
                                // be made in both.
                                SoundPattern(
                                        arrayOf(
                                                29 to 4,
                                                47 to 3,
                                                6 to 5
                                        ),
                                        position = 0.toByte()
                                )
                            }
                        },
                        error = {
                            SoundPattern(
                                pairs = arrayOf(
                                        0 to 16,
                                        11 to 3,
                                        0 to 4,
                                        11 to 3
                                ),
                                position = 3.toByte()
                            )
                        },
                        soundLevelModifier = soundLevelModifier
                )

        /**
         * [LightAndSoundPayload.PayloadFactory] for the camera warning signal.
         */
        @JvmStatic
        @Provides
        fun provideCameraWarningCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                        pattern = {
                            if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                                // This is the same "1" pattern as the hazard factory. Position 8
                                // matches there too.
                                SoundPattern(
                                        arrayOf(
                                                59 to 8,
                                                35 to 8,
                                                0 to 6
                                        ),
                                        position = 8.toByte()
                                )
                            } else {
                                // The 59/35/0 triple from the "1" branch appears twice here,
                                // followed by a trailing 0 to 66 pair. The position is 1 rather
                                // than 8.
                                SoundPattern(
                                        arrayOf(
                                                59 to 8,
                                                35 to 8,
                                                0 to 6,
                                                59 to 8,
                                                35 to 8,
                                                0 to 6,
                                                0 to 66
                                        ),
                                        position = 1.toByte()
                                )
                            }
                        },
                        error = {
                            SoundPattern(
                                    pairs = arrayOf(
                                             0 to 16,
                                             9 to 2,
                                             0 to 2,
                                             9 to 2
                                    ),
                                    position = 11.toByte()
                            )
                        },
                        soundLevelModifier = soundLevelModifier
                )

        /**
         * [LightAndSoundPayload.PayloadFactory] for the camera confirmation signal.
         */
        @JvmStatic
        @Provides
        fun provideCameraConfirmCommandFactory(
                cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
                soundLevelModifier: SoundLevelModifier
        ): LightAndSoundPayload.PayloadFactory =
                LightAndSoundPayload.PayloadBuilder(
                pattern = {
                    if (cyriniaDeviceStateProvider.connection.deviceName == "1") {
                        // This is the shared "1" pattern, identical to the parking and hazard
                        // confirm factories.
                        SoundPattern(
                                arrayOf(
                                        58 to 4,
                                        70 to 12,
                                        0 to 8
                                ),
                                position = 2.toByte()
                        )
                    } else {
                        // This matches the hazard confirm else branch pair for pair, and the error
                        // pattern below matches as well.
                        SoundPattern(
                                arrayOf(
                                        29 to 4,
                                        47 to 3,
                                        6 to 5
                                ),
                                position = 0.toByte()
                        )
                    }
                },
                error = {
                    SoundPattern(
                            arrayOf(
                            0 to 16,
                            11 to 3,
                            0 to 4,
                            11 to 3
                        ),
                            position = 3.toByte()
                        )
                },
                soundLevelModifier = soundLevelModifier
                )

        /**
         * Provides the [BluetoothGattIoQueueHandlerFactory] used as the gatt writer.
         */
        @JvmStatic
        @Provides
        fun provideGattWriter(): BluetoothGattIoQueueHandlerFactory = GattIoQueueHandlerFactoryImpl()

        /**
         * Provides the [CyriniaConnectionFactory] for connections to cyrinia devices.
         */
        @JvmStatic
        @Provides
        fun provideBluetoothController(
                gattFactory: GattConnector,
                gattWriter: BluetoothGattIoQueueHandlerFactory,
                handler: Handler,
                deviceBlacklistCache: DeviceBlacklistCache,
                eventProvider: WarningEventProvider,
                analytics: AnalyticsListener,
                deviceIdProvider: DeviceIdProvider,
                appUpdateRepository: AppUpdateRepository,
                preferenceManager: PreferenceManager,
                batteryRepository: BatteryRepository,
                whitelistRepository: WhitelistRepository
        ): CyriniaConnectionFactory =
                CyriniaConnectionFactoryImpl(
                        bluetoothGattFactory = gattFactory,
                        writerFactory = gattWriter,
                        handler = handler,
                        deviceBlacklistCache = deviceBlacklistCache,
                        eventProvider = eventProvider,
                        analytics = analytics,
                        deviceIdProvider = deviceIdProvider,
                        appUpdateRepository = appUpdateRepository,
                        preferenceManager = preferenceManager,
                        batteryRepository = batteryRepository,
            whitelistRepository = whitelistRepository
                )

        /**
         * Used only when the device reports no Bluetooth adapter. Every connect call throws
         * UnsupportedOperationException, so callers find out at the moment they try to connect,
         * not when the connector is injected.
         */
        private class UnsupportedGattFactory internal constructor() : GattConnector {
            override fun connect(bluetoothAddress: String): GattConnection {
                throw UnsupportedOperationException()
            }
        }

        /**
         * This keeps UnsupportedGattFactory private while still letting provideGattFactory return
         * it as a GattConnector.
         */
        private fun unsupportedGattFactory(): GattConnector = UnsupportedGattFactory()
    }
}
