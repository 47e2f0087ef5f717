/*
 * Contract that exposes pins and two warning lists as RxJava Flowable streams of whole lists.
 */
package com.cyrinia.app.main.warning

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import io.reactivex.Flowable

interface WarnItemsProvider {

    fun getPins(): Flowable<List<PinV3>>
    fun getStandingWarnItems(): Flowable<List<Warning>>
    fun getMovingWarnItems(): Flowable<List<Warning>>
}
