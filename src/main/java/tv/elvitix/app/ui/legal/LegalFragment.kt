package tv.elvitix.app.ui.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.theme.Material3ComposeTheme

@AndroidEntryPoint
class LegalFragment: Hilt_LegalFragment() {

    /**
     * The fragment inflates no layout. Its whole view is this ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Mirrors lambda2, drawing LegalView inside the app theme.
            Material3ComposeTheme {
                LegalView()
            }
        }
    }


}
