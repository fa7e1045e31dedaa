/*
 * Declares the single method that delivers dependencies into a WatchlistFragmentNew.
 */
package tv.elvitix.app.ui.watchlist;

public interface WatchlistFragmentNew_GeneratedInjector {
  void injectWatchlistFragmentNew(WatchlistFragmentNew watchlistFragmentNew);
}
