/*
 * Makes the same call as ShowOnboardingScreenAction: it shows the onboarding screen on the held
 * view and keeps no state.
 */
package com.cyrinia.app.main

import com.cyrinia.app.utils.presenter.BasePresenterImpl

internal object ShowOnboardingScreenAltAction : (BasePresenterImpl.ViewHolder<out MainContract.View>) -> Unit {

    override fun invoke(holder: BasePresenterImpl.ViewHolder<out MainContract.View>) {
        holder.view.showOnboardingScreen()
    }

}
