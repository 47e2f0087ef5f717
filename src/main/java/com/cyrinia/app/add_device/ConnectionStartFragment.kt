package com.cyrinia.app.add_device

import androidx.fragment.app.Fragment

/**
 * The add-device screen's first step, shown while the device is being connected.
 */
class ConnectionStartFragment : Fragment()
