package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.main.settings.IgnoredPinsRepository
import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.bluetooth.cyrinia.LightAndSoundPayload
import com.cyrinia.app.utils.bluetooth.cyrinia.CyriniaConnection
import app.command.CommandSource
import app.command.ProCommand
import app.feature.SettingsStore
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

/**
 * Tracker controlling [CyriniaConnection] and performing release of notifications to device.
 *
 * @constructor
 * @param eventProvider: emits events we subscribe to.
 * @param cameraCommandFactory: A factory that serves to create a warning command focused on camera warnings.
 * @param hazardCommandFactory: A factory that serves to create a warning command focused on hazard/ general warnings.
 * @param soundWarningValidator: A validator that filters if the alerts should be released to the user.
 * @param ignoredPinsRepository: contains the ignored pins the user has.
 */
class ReleasableEventTracker @Inject constructor(
  private val eventProvider: WarningEventProvider,
  @Named("cameraWarning") private val cameraCommandFactory: LightAndSoundPayload.PayloadFactory,
  @Named("hazardWarning") private val hazardCommandFactory: LightAndSoundPayload.PayloadFactory,
  private val soundWarningValidator: WarningFilter,
  private val ignoredPinsRepository: IgnoredPinsRepository,
  private val featureManifestRepository: SettingsStore,
  @Named("warning") private val warningCommand: CommandSource,
  @Named("speedWarning") private val speedWarningCommand: CommandSource
) : Tracker {
  private var disposable = CompositeDisposable()

  /**
   * The ignored list is read again on every call, so a change applies from the next warning
   * onward. Matching is by string equality.
   */
  private fun isPinIgnored(pinId: String): Boolean {
    return ignoredPinsRepository.getIgnoredPinsList().contains(pinId)
  }

  override fun start() {
    disposable.clear()

    // Each device-connected event starts a new warning stream tied to that event's connection.
    eventProvider
      .observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
      .switchMap { event ->
        val cyriniaConnection: CyriniaConnection = event.connection

        // The flag selects the PinV3 stream or the EventUserConfirmedPin stream. Both branches send
        // the same commands and differ only in item type, id field and validator method.
        if (featureManifestRepository.isPinsV3Enabled) {
          eventProvider.unreleasedReleasableEventsV3()
            .doOnNext { releaseable ->
              cyriniaConnection.reconnect()
              val warning: PinV3 = releaseable.item
              val warnResult = releaseable.warningType
              // Ignored pins (true) take the empty branch, so nothing is written to the device.
              when (isPinIgnored(warning.pinId)) {
                false -> {
                  Timber.d("qqq - Is going to warn for pin ${warning.pinId} $warnResult")
                  // Devices reporting "CYRINIA2" get a ProCommand through writePro and are never
                  // checked by the validator.
                  if (cyriniaConnection.serialNumber == "CYRINIA2") {
                    // Type 1 selects the speed-warning command. Every other type uses the general
                    // warning command.
                    val command: ProCommand = when (warning.type) {
                      1 -> speedWarningCommand.toCommand()
                      else -> warningCommand.toCommand()
                    }
                    cyriniaConnection.writePro(command)
                  } else {
                    val warningCommand =
                      when (warning.type) {
                        1 -> {
                          Timber.d("qqq Creating camera button warning at: ${warning.address} - ${warning.pinId} ")
                          cameraCommandFactory.create()
                        }
                        else -> {
                          Timber.d("qqq Creating road hazard button warning at: " + warning.address)
                          hazardCommandFactory.create()
                        }
                      }

                    // The payload is built even when the validator rejects it. Only the write is
                    // skipped.
                    if (soundWarningValidator.isTrackable(warning, warnResult)) {
                      cyriniaConnection.writePayload(warningCommand)
                    }
                  }
                }
                true -> {}
              }
            }
            .takeUntil(eventProvider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST))
        } else {
          eventProvider.unreleasedReleasableEvents()
            .doOnNext { releaseable ->
              cyriniaConnection.reconnect()
              val warning: Warning = releaseable.item
              val warnResult = releaseable.warningType

              // The numeric id is converted to a string so it can match entries in the ignored
              // list.
              when (isPinIgnored(warning.id.toString())) {
                false -> {
                  Timber.d("qqq - Is going to warn for pin ${warning.id} $warnResult")
                  if (cyriniaConnection.serialNumber == "CYRINIA2") {
                    val command: ProCommand = when (warning.normalizedType) {
                      1 -> speedWarningCommand.toCommand()
                      else -> warningCommand.toCommand()
                    }
                    cyriniaConnection.writePro(command)
                  } else {
                    val warningCommand =
                      when (warning.normalizedType) {
                        1 -> {
                          Timber.d("qqq Creating camera button warning at: ${warning.address} - ${warning.id} - ${warning.globalId}")
                          cameraCommandFactory.create()
                        }
                        else -> {
                          Timber.d("qqq Creating road hazard button warning at: " + warning.address)
                          hazardCommandFactory.create()
                        }
                      }
                    if (soundWarningValidator.isTrackableItem(warning, warnResult)) {
                      cyriniaConnection.writePayload(warningCommand)
                    }
                  }
                }
                true -> {}
              }
            }
            .takeUntil(eventProvider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST))
        }
      }
      .ignoreElements()
      .subscribe(
        {},
        {
          // An error ends the whole subscription, so later device connections no longer produce
          // warnings.
          Timber.e(it)
        }
      )
      .addTo(disposable)
  }

  override fun stop() {
    disposable.clear()
  }
}
