/*
 * Dialog callback that ignores the dialog passed in: with prepareFromInitial set it calls the
 * activity's getSevuAndPreparePlayer, otherwise it resumes the activity's existing exoPlayer and
 * does nothing when there is none.
 */
package tv.elvitix.app.ui.voddetails

import android.content.DialogInterface

import androidx.media3.exoplayer.ExoPlayer

private class VodDetailsActivityNewLiveStreamStartedListener (private val prepareFromInitial: Boolean,
                                                             private val activity: VodDetailsActivityNew) : (DialogInterface) -> Unit
{
    override fun invoke(di: DialogInterface) {
        if (prepareFromInitial) activity.getSevuAndPreparePlayer()
        else {
            if (activity.exoPlayer != null) activity.exoPlayer?.play()
        }
    }
}
