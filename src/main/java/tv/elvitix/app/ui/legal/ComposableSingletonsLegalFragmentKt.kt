package tv.elvitix.app.ui.legal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import tv.elvitix.app.theme.Material3ComposeTheme

/**
 * Fixed composable lambdas, each created once and reused by every caller.
 */
internal object ComposableSingletonsLegalFragmentKt {
    internal val lambda1: @Composable () -> Unit = {
        LegalView()
    }
    /**
     * Draws LegalView (lambda1) inside the app theme.
     */
    internal val lambda2: @Composable () -> Unit = {
        Material3ComposeTheme(content = lambda1)
    }
    internal val lambda3: @Composable () -> Unit = {
        TextWithIconRow("PRIVACY POLICY", Icons.Default.KeyboardArrowRight)
    }
    internal val lambda4: @Composable () -> Unit = {
        TextWithIconRow("TERMS OF SERVICE", Icons.Default.KeyboardArrowRight)
    }
    internal val lambda5: @Composable () -> Unit = {
        TextWithIconRow("REQUEST ACCOUNT DELETION", Icons.Default.KeyboardArrowRight)
    }
}
