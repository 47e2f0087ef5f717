/*
 * Shows a plain alert dialog with a fixed title, a fixed message and a single OK button.
 */
package com.cyrinia.app.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.cyrinia.app.AppResourceIds

class DfuErrorDialogFragment : AppCompatDialogFragment() {

    companion object {
        fun newInstance() = DfuErrorDialogFragment()
    }

    /**
     * Building the dialog in onCreateDialog lets the fragment manager rebuild it after
     * configuration changes, and the null positive listener means tapping OK only dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(AppResourceIds.dfuErrorTitle)
            .setMessage(AppResourceIds.dfuErrorMessage)
            .setPositiveButton(AppResourceIds.ok, null)
            .create()
    }
}
