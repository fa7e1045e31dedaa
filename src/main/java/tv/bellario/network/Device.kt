/*
 * Context checks for the device: a package-manager feature lookup, and whether the UI mode service
 * reports television mode.
 */
package tv.bellario.network

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

fun Context.isFireOS(): Boolean = packageManager.hasSystemFeature("amazon.hardware.fire_tv")

fun Context.isTelevision(): Boolean =
    (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
