/*
 * Hosts a Compose screen inside a fragment: onCreateView builds a ComposeView, reads an optional
 * "route" argument, and renders MainView under the app theme. BottomNav creates one navigation
 * controller and shares it between the Scaffold's bottom bar and BottomNavGraph, with the route as
 * the start destination. BottomBar observes the current back stack entry and draws two joined
 * pill-shaped items through AddItem. Each item works out whether it is selected from the
 * destination hierarchy, and tapping it navigates to its route.
 */
package tv.elvitix.app.ui.ondemand

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tv.elvitix.app.databinding.FragmentOndemandBinding
import tv.elvitix.app.theme.Material3ComposeTheme
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import java.util.Locale
import tv.elvitix.app.bottomnav.BottomBarScreen
import tv.elvitix.app.bottomnav.BottomNavGraph

@AndroidEntryPoint(Fragment::class)
class OnDemandFragment : Hilt_OnDemandFragment() {

    private var _binding: FragmentOndemandBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Stays empty when there are no arguments or the key is absent, and that empty value is
        // passed on as defaultStartDestination.
        var route = ""
        arguments?.let {
            route = it.getString("route", "")
        }
        Timber.d("onCreateView: route: $route")
        composeView.setContent {

            Material3ComposeTheme {
                // requireActivity runs inside composition, so the fragment must be attached
                // whenever this content composes, or it throws.
                MainView(requireActivity(), route = route)
            }
        }
        return composeView
    }

}

@Composable
fun MainView(
    activity: Activity,
    route: String,
) {
    BottomNav(activity, route)
}

@Composable
fun BottomNav(requireActivity: Activity, route: String) {
    // rememberNavController keeps the same controller across recompositions, so taps on the bar
    // drive the same graph that BottomNavGraph shows.
    val navController = rememberNavController()
    Scaffold(
        bottomBar = { BottomBar(navController, requireActivity) }
    ) { padding ->
        Modifier.padding(padding)
        BottomNavGraph(
            navController = navController,
            defaultStartDestination = route,
            requireActivity = requireActivity
        )
    }
}

@Composable
fun BottomBar(
    navController: NavHostController,
    requireActivity: Activity
) {
    // List order fixes each item's index: IndieNews gets index 0 and the left-rounded shape, Vod
    // gets index 1 and the right-rounded one, so together they form a single pill.
    val screens = listOf(
        BottomBarScreen.IndieNews,
        BottomBarScreen.Vod,
    )

    // Observing the entry as state recomposes the bar after each navigation, which moves the
    // selection highlight.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val backgroundColor = Color.Transparent
    Row(
        modifier = Modifier
            .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
            .background(backgroundColor)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        screens.forEachIndexed { index, screen ->
            AddItem(screen, currentDestination, navController, index, requireActivity)
        }
    }
}

@Composable
fun AddItem(
    screen: BottomBarScreen,
    currentDestination: NavDestination?,
    navController: NavHostController,
    index: Int = 0,
    requireActivity: Activity
) {
    // Checking the whole hierarchy also selects an item when the current destination is nested
    // under a graph with that route; a null destination gives false.
    val selected = currentDestination?.hierarchy?.any { it.route == screen.route } == true
    val color: Color =
        if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 1.0f) else Color.DarkGray
    val contentColor: Color =
        if (selected) MaterialTheme.colorScheme.secondary else Color.White
    // The first item is rounded on its left side, the others on their right side
    val shape: Shape = if (index == 0) {
        // Integer corners are percentages in the order topStart, topEnd, bottomEnd, bottomStart,
        // so with a 40dp height the left corners get a 20dp radius and form a semicircular end.
        RoundedCornerShape(50, 0, 0, 50)
    } else {
        RoundedCornerShape(0, 50, 50, 0)
    }

    Box(
        modifier = Modifier
            .height(40.dp)
            .clip(shape)
            .background(color)
            .clickable(onClick = {
                navController.navigate(screen.route) {
                    // Popping to the start destination keeps the back stack from growing as the
                    // user switches items, and launchSingleTop avoids a second copy when the
                    // current item is tapped again.
                    popUpTo(
                        navController.graph.findStartDestination().id
                    )
                    requireActivity.actionBar?.setTitle("INDIE NEWS")
                    launchSingleTop = true
                }
            }),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(
                    if (selected) {
                        screen.icon_focused
                    } else {
                        screen.icon
                    }
                ),
                contentDescription = "icon",
                tint = contentColor
            )
            // Only the selected item shows its label, animated in and out; the others show just
            // the icon.
            AnimatedVisibility(
                visible = selected
            ) {
                Text(
                    text = screen.title.uppercase(Locale.ROOT),
                    color = contentColor
                )
            }
        }
    }
}

@Preview
@Composable
fun BottomNavPreview() {
}
