package com.cyrinia.app.add_device

import androidx.fragment.app.Fragment

/**
 * The add-device screen's step once the device is connected.
 */
class ConnectionSuccessFragment : Fragment()
