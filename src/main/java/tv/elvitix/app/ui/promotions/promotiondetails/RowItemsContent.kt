/*
 * Draws the promotion detail rows as a vertically scrolling lazy column that fills a box painted
 * with the theme's secondary color. The column's items come from RowItemsList built over the
 * categorized pairs, and each item sits ten dp from the next.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tv.bellario.network.models.promotions_details.MainEvents

@Composable
fun RowItemsContent(

    categorizedItems: List<Pair<String, List<MainEvents>>>,
    activity: PromotionDetailsActivity

) {

    val context: Context = LocalContext.current

    // Remembered across recompositions, so the scroll offset is kept when the categorized items
    // change.
    val state = rememberLazyListState()

    val modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.secondary)

    // Builds a new list holding the same pairs in the same order, which RowItemsList then reads by
    // index.
    val list = categorizedItems.map { pair: Pair<String, List<MainEvents>> ->
        pair.first to pair.second
    }

    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = RowItemsList(
                    list = list,
                    activity = activity
                )
            )
        }
    )

}
