package tv.elvitix.app.ui.ondemand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tv.elvitix.app.databinding.FragmentOndemandBinding
import tv.elvitix.app.theme.Material3ComposeTheme

@AndroidEntryPoint
class OnDemandFragment : Hilt_OnDemandFragment() {

    private var _binding: FragmentOndemandBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Stays empty when there are no arguments or no "route" key, and is passed to MainView as
        // is.
        var route = ""
        arguments?.let {
            route = it.getString("route", "")
        }
        Timber.d("onCreateView: route: $route")
        // Hosts the screen in Compose instead of inflating a layout.
        composeView.setContent {

            Material3ComposeTheme {
                MainView(requireActivity(), route = route)
            }
        }
        return composeView
    }

}
