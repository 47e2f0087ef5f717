/*
 * No-argument callback forwarding a live chat press to the fragment's presenter.
 */
package com.cyrinia.app.main.profilepage

internal class OpenLiveChatAction(private val fragment: ProfilePageFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.presenter.onLivechatPressed()
    }
}
