/*
 * Operations the change-name view calls: saving name and pronouns, and view setup.
 */
package com.cyrinia.app.change_name

import com.cyrinia.app.utils.presenter.Presenter

interface ChangeNamePresenterContract : Presenter<ChangeNameView> {

    fun onChangeNameSaveButtonPressed(firstName: String, lastName: String, pronouns: Int?)

    fun onCreateView()
}
