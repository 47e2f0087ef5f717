/*
 * Device picker screen that shows or hides numbered steps and opens stories.
 */
package com.cyrinia.app.onboarding.devicepicker

import androidx.lifecycle.LifecycleOwner

interface DevicePickerView : LifecycleOwner {

    fun navigateToStories()

    fun setStepVisible(step: Int, visible: Boolean)
}
