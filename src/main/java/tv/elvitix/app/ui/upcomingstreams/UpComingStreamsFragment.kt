package tv.elvitix.app.ui.upcomingstreams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpComingStreamsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose, and lambda_2 supplies the themed root. No layout
        // is inflated and the container is not used.
        return ComposeView(requireContext()).apply {
            setContent(
                content = `ComposableSingletons$UpComingStreamsFragmentKt`.lambda_2
            )
        }
    }

}
