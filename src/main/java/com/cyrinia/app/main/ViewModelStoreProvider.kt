/*
 * Returns the activity's ViewModelStore on each call, scoping the view models it holds to that
 * activity.
 */
package com.cyrinia.app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
