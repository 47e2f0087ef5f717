/*
 * Shows a report pin notification on the held view using the text of the WarningEvent.TextMessage
 * captured at construction, so each instance always shows that one text.
 */
package com.cyrinia.app.main

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal class ShowReportPinNotificationAction internal constructor(private val event: WarningEvent.TextMessage) :
    (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showReportPinNotification(event.text)
    }

}
