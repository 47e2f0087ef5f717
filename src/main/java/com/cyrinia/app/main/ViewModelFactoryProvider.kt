/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it on each call rather than
 * holding it from construction.
 */
package com.cyrinia.app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
