package tv.bellario.domain.promotions

import tv.elvitix.app.ui.promotions.SortOption

/** The promotions sort order is the screen's SortOption: DEFAULT, AZ_DOWN (A to Z) and AZ_UP (Z to A). */
typealias SortType = SortOption
