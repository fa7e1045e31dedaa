/*
 * Wraps LegalView in the app theme and holds three rows that differ only in their label, all
 * sharing the right-arrow icon.
 */
package tv.elvitix.app.ui.legal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import tv.elvitix.app.theme.Material3ComposeTheme

/**
 * Fixed composable lambdas, each created once and reused by every caller.
 */
internal object LegalComposables {
    /**
     * Passed as the theme's content below, so the themed version always draws this same instance.
     */
    internal val legalView: @Composable () -> Unit = {
        LegalView()
    }
    /**
     * Draws LegalView (legalView) inside the app theme.
     */
    internal val themedLegalView: @Composable () -> Unit = {
        Material3ComposeTheme(content = legalView)
    }
    /**
     * Labels are fixed English text, not string resources, so they stay the same in every locale.
     */
    internal val privacyPolicyRow: @Composable () -> Unit = {
        TextWithIconRow("PRIVACY POLICY", Icons.Default.KeyboardArrowRight)
    }
    internal val termsOfServiceRow: @Composable () -> Unit = {
        TextWithIconRow("TERMS OF SERVICE", Icons.Default.KeyboardArrowRight)
    }
    internal val accountDeletionRow: @Composable () -> Unit = {
        TextWithIconRow("REQUEST ACCOUNT DELETION", Icons.Default.KeyboardArrowRight)
    }
}
