/*
 * Groups the story screen's MVP contract into three parts. View holds methods for changing texts,
 * flow state and navigation. Presenter holds methods for lifecycle events, onboarding state,
 * exercises and device setup. A Dagger module supplies the presenter. View must also be a
 * LifecycleOwner.
 */
package com.cyrinia.app.main.stories.story

import androidx.lifecycle.LifecycleOwner
import dagger.Binds

interface StoryContract {

    interface View : LifecycleOwner {
        fun onSinglePress()
        fun onDoublePress()

        fun setDiscoveryStartedText()
        fun setConnectingText()
        fun setConnectedText(textResId: Int)
        fun setConnectedState()
        fun resetOnboardingFlow()
        fun onDismissPressed()
        fun finishOnboarding()
        fun goToDeviceOnboardingScreen()

        fun skipToSearchingState()

        fun skipToConnectedState(step: Int)
    }

    /**
     * Overrides takeView and dropView from the generic Presenter base, typed to this contract's
     * View.
     */
    interface Presenter : com.cyrinia.app.utils.presenter.Presenter<View> {
        override fun dropView()
        override fun takeView(view: View)
        fun onCreated()
        fun patchOnboardingState(change: Int)
        fun onDestroy()
        fun isPro(): Boolean
        fun setConnectedToPro()
        fun storiesDone()
        fun hasOnboarded(): Boolean
        fun hasConnectedToPro(): Boolean
        fun onResume()
        fun onSpeedControlExercise()
        fun onRoadHazardsExercise()
        fun startScanningForDevices()
        fun shouldMutePlayer(): Boolean
        fun onDismissPressed()
        fun setStep(step: Int)
        fun clearNullValuesFromWhitelist()
        fun setOnboardingCoDriverClicked(whichButton: Int)
        fun setDeviceType(type: Int)
    }

    @dagger.Module
    abstract class Module private constructor() {

        /**
         * Binds StoryPresenter as the Presenter implementation, so injecting Presenter yields a
         * StoryPresenter. The private constructor stops the module from being instantiated.
         */
        @Binds
        abstract fun providePresenter(presenter: StoryPresenter): Presenter
    }

}
