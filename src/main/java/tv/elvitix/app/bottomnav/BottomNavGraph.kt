/*
 * Builds the bottom bar's navigation host, mapping each BottomBarScreen route to its screen and
 * setting the host activity's action bar title when that destination composes; Indie News starts
 * unless another route is passed.
 */
package tv.elvitix.app.bottomnav

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.ondemand.indienews.IndieNewsScreenNew
import tv.elvitix.app.ui.ondemand.vod.VodScreen

@Composable
fun BottomNavGraph(
    navController : NavHostController,
    defaultStartDestination : String = BottomBarScreen.IndieNews.route,
    requireActivity: Activity
) {
    // The cast inside requires a MainActivity; any other Activity throws ClassCastException when
    // the graph is built.
    NavHost(
        navController = navController,
        startDestination = defaultStartDestination,
    ){

        //----------------------------------
        //   Indie News Screen Section
        //----------------------------------
        val activity = requireActivity as MainActivity

        composable(route = BottomBarScreen.IndieNews.route) {
            IndieNewsScreenNew()
            // Called during composition, so it repeats on every recomposition of this destination.
            activity.setActionBarText("Indie News")
        }


        //-------------------------------
        //   Video On Demand Screen
        //-------------------------------
        composable(route = BottomBarScreen.Vod.route) {
            VodScreen(activity)
            activity.setActionBarText("Video On Demand")
        }

    }
}
