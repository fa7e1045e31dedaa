package tv.elvitix.app.ui.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.theme.Material3ComposeTheme

@AndroidEntryPoint
class PromotionsFragment : Hilt_PromotionsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds the screen as a Compose tree rather than inflated XML; the theme wrapper applies
        // Material 3 styling to everything inside.
        return ComposeView(requireContext()).apply {
            setContent {
                Material3ComposeTheme {
                    PromotionsContent()
                }
            }
        }
    }
}
