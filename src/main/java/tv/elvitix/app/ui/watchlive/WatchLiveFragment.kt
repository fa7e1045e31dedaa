package tv.elvitix.app.ui.watchlive

import androidx.fragment.app.Fragment
import tv.elvitix.app.R

/** The navigation graph's watch-live destination. */
class WatchLiveFragment : Fragment(R.layout.fragment_watchlive)
