/*
 * Success-screen presenter that takes any LifecycleOwner as its view; it adds no behaviour to
 * BasePresenterImpl beyond holding an injected StoryRepository.
 */
package com.cyrinia.app.utilityactivity.success

import androidx.lifecycle.LifecycleOwner
import com.cyrinia.app.main.stories.repository.StoryRepository
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import javax.inject.Inject

class SuccessPresenterImpl @Inject constructor(
    private val storyRepository: StoryRepository
) : BasePresenterImpl<LifecycleOwner>(),
    SuccessPresenter
