/*
 * A title-less dialog with a transparent background that shows the update-zip layout; outside taps
 * do not close it, the cancel button dismisses it, and the exit button runs a caller-supplied
 * action.
 */
package com.edu.review.common.dialog

import android.content.Context
import android.view.View
import android.view.Window
import com.edu.framework.support.dialog.BaseDialog
import com.edu.review.R

class UpdateZipDialog(context: Context?) : BaseDialog(context) {
    init {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_update_zip)
        setCanceledOnTouchOutside(false)
        bindCancelListener()
    }

    private fun bindCancelListener() {
        findViewById<View>(R.id.btnCancel)?.setOnClickListener { dismiss() }
    }

    fun setExitListener(listener: () -> Unit) {
        // The listener does not dismiss the dialog, so it must do that itself if needed.
        findViewById<View>(R.id.btnExit)?.setOnClickListener { listener.invoke() }
    }
}
