/*
 * Shows a screen of legal links: the Fragment builds a ComposeView in code instead of inflating a
 * layout and draws LegalView inside the app theme. LegalView stacks three pill-shaped cards, for
 * the privacy policy, the terms of service and an account deletion request. Each card opens its
 * own web page through the platform URI handler when tapped. RoundedCornerCard gives the tappable
 * pill shape, and TextWithIconRow lays out a label on the left with an icon at the right edge.
 */
package tv.elvitix.app.ui.legal

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.theme.Material3ComposeTheme
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.elvitix.app.R

@AndroidEntryPoint(Fragment::class)
class LegalFragment: Hilt_LegalFragment() {

    /**
     * The ComposeView is created with the Fragment's own context, which is available here because
     * onCreateView runs while the Fragment is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Material3ComposeTheme {
                LegalView()
            }
        }
    }


}

@Composable
fun LegalView() {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Cards are stacked from the top with 5dp spacers between them and centered horizontally;
    // labels come from string resources, so they follow the device language.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each card's onClick opens a fixed external page; the URI handler passes it to whichever
        // app on the device handles web links.
        RoundedCornerCard(
            content = {
                TextWithIconRow(
                    text = stringResource(id = R.string.privacy_policy),
                    icon = Icons.AutoMirrored.Default.ExitToApp
                )
            },
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            onClick = {
                uriHandler.openUri("https://streaming.example/privacy")
            }
        )
        Spacer(modifier = Modifier.height(5.dp))
        RoundedCornerCard(
            content = {
                TextWithIconRow(
                    text = stringResource(id = R.string.terms_of_service),
                    icon = Icons.AutoMirrored.Default.ExitToApp
                )
            },
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            onClick = {
                uriHandler.openUri("https://streaming.example/terms")
            }
        )
        Spacer(modifier = Modifier.height(5.dp))
        RoundedCornerCard(
            content = {
                TextWithIconRow(
                    text = stringResource(id = R.string.request_account_deletion),
                    icon = Icons.AutoMirrored.Default.ExitToApp
                )
            },
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            onClick = {
                uriHandler.openUri("https://streaming.example/request-account-deletion")
            }
        )
    }
}


/**
 * Pill-shaped clickable card: RoundedCornerShape(50) rounds each corner by half the card's height,
 * so both ends become semicircles on a full-width card.
 */
@Composable
fun RoundedCornerCard(
    content: @Composable () -> Unit,
    backgroundColor: Color,
    elevation: Dp = 4.dp,
    onClick: () -> Unit
) {
    // Padding comes before clip, so the 16dp side margins stay outside the pill, and clickable
    // comes after clip, so the ripple is bounded by the rounded shape. The color is set both as a
    // background modifier and as the Card's own backgroundColor, so both layers match.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .clickable(onClick = onClick),
        backgroundColor = backgroundColor,
        elevation = elevation
    ) {
        content()
    }
}

/**
 * Label at the left and icon at the right edge, pushed apart by SpaceBetween; a caller's modifier
 * is applied first, then full width and 16dp horizontal, 8dp vertical padding are added on top.
 */
@Composable
fun TextWithIconRow(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
        )
        Icon(
            imageVector = icon,
            contentDescription = null, // Set the appropriate content description if necessary
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
