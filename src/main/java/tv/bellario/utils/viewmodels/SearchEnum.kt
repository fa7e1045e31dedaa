/*
 * States a search can report, each paired with results in SearchViewModel.
 */
package tv.bellario.utils.viewmodels

enum class SearchEnum() {
    LOADING,
    ERROR,
    SUCCESS,
    NODATA
}
