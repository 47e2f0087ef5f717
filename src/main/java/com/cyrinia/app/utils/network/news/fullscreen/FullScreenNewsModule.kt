/*
 * Binds the Dagger presenter interface to its injected implementation,
 * FullScreenNewsPresenterImpl.
 */
package com.cyrinia.app.utils.network.news.fullscreen

import dagger.Binds
import dagger.Module

@Module
abstract class FullScreenNewsModule {
    @Binds
    abstract fun bindPresenter(presenter: FullScreenNewsPresenterImpl): FullScreenNewsPresenter
}
