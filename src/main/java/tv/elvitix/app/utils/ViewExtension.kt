/*
 * Kotlin extensions for showing and hiding views with an optional alpha fade, toasts, dismissing
 * the keyboard, a connectivity check, dp-to-px conversion and resource lookups. visible fades
 * alpha to 1 and sets VISIBLE when the fade starts; hide fades alpha to 0 and applies INVISIBLE or
 * GONE when the fade ends. invisible, gone, visibleOrInvisible and visibleOrGone route to these
 * two. Alpha is the shared state between them: an animated hide leaves it at 0, and visible sets
 * it back to 1 on both of its paths.
 */
package tv.elvitix.app.utils

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Showing takes 100 ms by default, while hiding always takes 200 ms.
 */
fun View.visible(animate: Boolean = true, duration: Long = 100) {
    if (animate) {
        animate().alpha(1f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    super.onAnimationStart(animation)
                    // VISIBLE is set when the fade starts rather than when it ends, so the view
                    // can be seen while its alpha rises.
                    visibility = View.VISIBLE
                }
            })
    } else {
        // Alpha is set explicitly because an earlier animated hide leaves it at 0, and a view made
        // VISIBLE at that alpha would still be unseen.
        alpha = 1f
        visibility = View.VISIBLE
    }
}

fun View.invisible(animate: Boolean = true) {
    return hide(View.INVISIBLE, animate)
}

fun View.gone(animate: Boolean = true) {
    return hide(View.GONE, animate = animate)
}

fun View.visibleOrInvisible(show: Boolean, animate: Boolean = true){
    if(show){
        visible(animate)
    }else{
        invisible(animate)
    }
}

fun View.visibleOrGone(show: Boolean, animate: Boolean = true){
    if(show){
        visible(animate)
    }else{
        gone(animate)
    }
}

/**
 * hidingStrategy is passed straight to visibility, so callers pass View.INVISIBLE or View.GONE;
 * the non-animated path changes only visibility, not alpha.
 */
fun View.hide(hidingStrategy: Int, animate: Boolean = true) {
    if (animate) {
        animate().alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    super.onAnimationEnd(animation)
                    // Visibility changes only after the fade ends, so the view keeps its layout
                    // space meanwhile. Alpha stays 0 until visible restores it.
                    visibility = hidingStrategy
                }
            })
    } else {
        visibility = hidingStrategy
    }
}

/**
 * Shows a long toast, whereas the plain toast(context, message) below shows a short one.
 */
fun Context.toast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * The JvmName is needed because both functions would otherwise compile to the same static
 * toast(Context, String) signature on the JVM.
 */
@JvmName("toastWithContext")
fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showToastOnBottom(message: String): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    // The 100, 100 offsets are in pixels from the bottom-end corner; the Toast is returned so the
    // caller can cancel it early.
    toast.setGravity(Gravity.BOTTOM or Gravity.END, 100, 100)

    toast.show()
    return toast
}

fun Context.isNetworkConnected(): Boolean {
    @Suppress("DEPRECATION")
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // From API 23, a null capabilities object means there is no active network; otherwise any of
    // the five listed transports counts as connected, and whether the network actually reaches the
    // internet is not checked.
    return if (Build.VERSION.SDK_INT >= 23) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        if (capabilities == null) {
            false
        } else {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }

    } else {
        @Suppress("DEPRECATION")
        val networkInfo = connectivityManager.activeNetworkInfo
        // On older APIs a network that is still connecting also counts as connected.
        networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}

fun dpToPx(dp: Int): Int {
    // Uses the system display density rather than an app Context; for example, 8 dp at density
    // 2.75 gives 22 px.
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).roundToInt()
}

/**
 * The View overloads delegate to the view's Context; getDimension returns raw float pixels, while
 * getDimensionPixelSize rounds to an int.
 */
fun View.getDimension(dimenId: Int): Float = context.getDimension(dimenId)
fun Context.getDimension(dimenId: Int): Float = resources.getDimension(dimenId)
fun View.getColor(colorId: Int): Int = context.getCompatColor(colorId)
fun Context.getCompatColor(colorId: Int): Int = ContextCompat.getColor(this, colorId)

fun View.getDrawable(drawableId: Int): Drawable? = context.getCompatDrawable(drawableId)
/**
 * AppCompatResources can also load vector drawables on older API levels; it returns null when
 * there is no drawable.
 */
fun Context.getCompatDrawable(drawableId: Int): Drawable? = AppCompatResources.getDrawable(this, drawableId)

fun View.getDimensionPixelSize(dimenId: Int): Int = context.getDimensionPixelSize(dimenId)
fun Context.getDimensionPixelSize(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)
