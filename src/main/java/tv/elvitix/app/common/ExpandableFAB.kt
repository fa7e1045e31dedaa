/*
 * Draws a floating sort menu: a round main button toggles a remembered expanded flag, and three
 * item buttons spring upward from beneath it while the flag is set. That one flag drives every
 * animation (item offsets, main button rotation, swapped colors) and a full-screen dimmed scrim.
 * Each item click collapses the menu and then calls one of the caller's sort callbacks. The top
 * item becomes a remove-filter action whenever a filter other than the default is applied, and the
 * main icon shows the current sort option.
 */
package tv.elvitix.app.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import tv.elvitix.app.ui.promotions.SortOption
import tv.bellario.domain.promotions.FilterType
import tv.bellario.utils.R

/**
 * Fully opaque black, used both as the collapsed button background and as the icon tint on the
 * expanded and item buttons.
 */
val PrimaryBlack = Color(0xFF000000)

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ExpandableFAB(
    modifier: Modifier = Modifier,
    onDefaultSortClicked: (Boolean) -> Unit,
    onAZDownSortClicked: () -> Unit,
    onAZUpSortClicked: () -> Unit,
    currentSorted: SortOption,
    appliedFilter: FilterType
) {
    // Held only in this composable and remembered across recompositions; every click handler here,
    // including the scrim, flips it rather than setting it.
    val isMenuExpanded = remember { mutableStateOf(false) }

    // Pixels per dp, so the offsets below scale with the screen: at density 2.75 the items rise by
    // 750, 500 and 250 px, and at density 1 the first rises by about 272.7 px, rounded to -273
    // when applied.
    val density = LocalDensity.current.density

    // Vertical offsets of the menu items while the menu is expanded
    val offset1 by animateFloatAsState(
        if (isMenuExpanded.value) {
            -750F * density / 2.75f
        } else {
            // Collapsed items sit at offset zero, stacked under the main button, which is drawn
            // last and so covers them.
            0F
        },
        spring(dampingRatio = 0.75F, stiffness = 200F),
        label = ""
    )
    val offset2 by animateFloatAsState(
        if (isMenuExpanded.value) {
            -500F * density / 2.75f
        } else {
            0F
        },
        spring(dampingRatio = 0.75F, stiffness = 200F),
        label = ""
    )

    val offset3 by animateFloatAsState(
        if (isMenuExpanded.value) {
            density * -250F / 2.75f
        } else {
            0F
        },
        spring(dampingRatio = 0.75F, stiffness = 200F),
        label = ""
    )

    // The main button turns a quarter turn while expanded and springs back on collapse, sharing
    // the items' spring settings.
    val rotation by animateFloatAsState(
        if (isMenuExpanded.value) 90f else 0f,
        spring(dampingRatio = 0.75F, stiffness = 200F),
        label = ""
    )

    // Background and icon tint swap between white and black over 200 ms, so the icon stays visible
    // against its background in both states.
    val primaryColor by animateColorAsState(
        if (isMenuExpanded.value) Color.White else PrimaryBlack,
        tween(200),
        label = ""
    )

    val primaryColorFilter by animateColorAsState(
        if (isMenuExpanded.value) PrimaryBlack else Color.White,
        tween(200),
        label = ""
    )

    // Dimmed scrim behind the open menu; any touch on it toggles the menu
    AnimatedVisibility(
        visible = isMenuExpanded.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .pointerInteropFilter {
                    isMenuExpanded.value = !isMenuExpanded.value
                    // Returning false tells the filter this touch was not handled here.
                    false
                }
                .alpha(0.80f)
                .background(Color.Black)
                .fillMaxSize()
        )
    }

    // TopStart alignment gives every item the same origin, so the offsets alone set their spacing.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Any applied filter turns the top item into a remove-filter action, and the Boolean
        // passed to the default-sort callback tells the caller which action it was.
        if (appliedFilter != FilterType.DEFAULT) {
            FABItem(
                IntOffset(0, offset1.roundToInt()),
                {
                    // Toggling here collapses the menu, since items can only be reached while it
                    // is expanded.
                    isMenuExpanded.value = !isMenuExpanded.value
                    onDefaultSortClicked(true)
                },
                33.dp,
                R.drawable.ic_remove_filter,
                Color.White,
                ColorFilter.tint(PrimaryBlack)
            )
        } else {
            FABItem(
                IntOffset(0, offset1.roundToInt()),
                {
                    isMenuExpanded.value = !isMenuExpanded.value
                    onDefaultSortClicked(false)
                },
                33.dp,
                R.drawable.ic_sort_default,
                Color.White,
                ColorFilter.tint(PrimaryBlack)
            )
        }
        FABItem(
            IntOffset(0, offset2.roundToInt()),
            {
                isMenuExpanded.value = !isMenuExpanded.value
                onAZDownSortClicked()
            },
            33.dp,
            R.drawable.ic_sort_az_down,
            Color.White,
            ColorFilter.tint(PrimaryBlack)
        )
        FABItem(
            IntOffset(0, offset3.roundToInt()),
            {
                isMenuExpanded.value = !isMenuExpanded.value
                onAZUpSortClicked()
            },
            33.dp,
            R.drawable.ic_sort_az_up,
            Color.White,
            ColorFilter.tint(PrimaryBlack)
        )

        // Any sort option other than the two A-Z ones falls back to the generic sort icon.
        val currentIcon = when (currentSorted) {
            SortOption.AZ_DOWN -> R.drawable.ic_sort_az_down
            SortOption.AZ_UP -> R.drawable.ic_sort_az_up
            else -> R.drawable.ic_sort
        }
        // The bordered wrapper sits last in the Box, so the main button draws above the stacked
        // items.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .border(1.dp, MaterialTheme.colorScheme.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            FABItem(
                onClick = {
                    isMenuExpanded.value = !isMenuExpanded.value
                },
                size = 25.dp,
                icon = currentIcon,
                backgroundColor = primaryColor,
                colorFilter = ColorFilter.tint(primaryColorFilter),
                modifier = Modifier.rotate(rotation)
            )
        }
    }
}
