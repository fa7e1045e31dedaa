/*
 * Full-screen black dialog with no title bar; a back press calls the activity's
 * closeFullscreenDialog when its mExoPlayerFullscreen flag is set, then runs the default handling.
 */
package tv.elvitix.app.ui.voddetails

import android.app.Dialog

class VodDetailsActivityNewFullscreenDialog (private val activity: VodDetailsActivityNew) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    override fun onBackPressed() {
        if (activity.mExoPlayerFullscreen) activity.closeFullscreenDialog()
        super.onBackPressed()
    }

}
