/*
 * Wraps RowItemsContent in the app's Material3ComposeTheme, so the secondary background color it
 * reads comes from that theme.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.compose.runtime.Composable
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.bellario.network.models.promotions_details.MainEvents

@Composable
fun RowItemsTheme(
    categorizedItems: List<Pair<String, List<MainEvents>>>,
    activity: PromotionDetailsActivity
) {
    Material3ComposeTheme {
        RowItemsContent(categorizedItems = categorizedItems, activity = activity)
    }
}
