/*
 * Hosts the add-device flow by showing a start fragment on first creation and letting an injected
 * presenter drive it through the AddDeviceView callbacks. The presenter is bound in onCreate and
 * unbound in onDestroy, so its callbacks only reach a live activity. When the presenter reports a
 * connection, the start fragment is swapped for a success fragment, and a delayed handler post
 * then restyles that fragment's views into the success state.
 */
package com.cyrinia.app.add_device

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.cyrinia.app.R
import com.cyrinia.app.ViewIds
import com.cyrinia.app.activity.FontScaleActivity
import javax.inject.Inject

internal class AddDeviceActivity :
    FontScaleActivity(),
    AddDeviceView {

    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var presenter: AddDevicePresenter

    /**
     * Replaces whatever sits in the frame layout, so only one flow fragment is shown at a time;
     * the tag is the fragment's simple class name.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            .replace(R.id.addDeviceFrameLayout, fragment, fragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Switches the visible views to the connection success state.
     */
    private fun showConnectionSuccess() {
        // Every lookup is null-safe, so any view that is not yet attached is skipped rather than
        // crashing.
        findViewById<ImageButton>(ViewIds.connectionImageButton)?.visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.connectionTitle)?.text =
            getString(R.string.connection_succes_title)
        findViewById<TextView>(ViewIds.connectionDescription)?.text =
            getString(R.string.connection_succes_description)
        findViewById<ProgressBar>(ViewIds.connectionProgressBar)?.visibility =
            View.INVISIBLE
        findViewById<ImageView>(ViewIds.connectionSuccessImage)
            ?.visibility = View.VISIBLE
        findViewById<Button>(ViewIds.connectionDoneButton)?.visibility =
            View.VISIBLE
        findViewById<ImageView>(ViewIds.connectionSuccessIcon)
            ?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.connectionLayout)?.background =
            ResourcesCompat.getDrawable(resources, R.color.story_succesful_green, null)
        // The done button is the only exit from the success state here; it closes the activity.
        findViewById<Button>(ViewIds.connectionDoneButton)?.setOnClickListener {
            finish()
        }
    }

    override fun onConnected() {
        showSuccessFragmentIfNeeded()
        // The 200 ms delay gives the asynchronous fragment commit time to attach the success
        // fragment, so that the view lookups in showConnectionSuccess can find its views.
        handler.postDelayed(
            {
                showConnectionSuccess()
            },
            200
        )
    }

    override fun showSuccessFragmentIfNeeded() {
        val fragments = supportFragmentManager.fragments
        // The swap happens only while the start fragment is showing, so a repeated connection
        // callback does not replace the success fragment again.
        if (fragments.first() is ConnectionStartFragment) {
            replaceFragment(ConnectionSuccessFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_device)

        presenter.bind(this)
        // Only the first creation adds the start fragment and starts the presenter. After
        // recreation the fragment manager restores its fragments, and adding again would stack a
        // duplicate; the recreated instance's presenter only listens for the connection.
        if (savedInstanceState == null) {
            replaceFragment(ConnectionStartFragment())
            presenter.start()
        } else {
            presenter.observeConnection()
        }
    }

    override fun onDestroy() {
        // Unbinding before super stops presenter callbacks from reaching a destroyed activity.
        presenter.unbind()
        super.onDestroy()
        // A destroy that is not part of a configuration change also finishes the activity.
        if (!isChangingConfigurations) {
            finish()
        }
    }

    override fun disableAddDeviceButton() {
        val disabledAlpha = 0.2f
        // The button is looked up by a plain resource id and may be absent from this layout, in
        // which case nothing happens.
        val button = findViewById<TextView>(R.id.my_devices_add_device_btn)
        button?.alpha = disabledAlpha
        button?.isClickable = false
    }

    companion object
}
