package tv.bellario.utils.viewmodels

data class IsLiveScreenState(
    val isLoading: Boolean = false
) {
    /**
     * Only isLoading is printed; new properties must be added here to appear.
     */
    override fun toString(): String {
        return "IsLiveScreenState(" +
                "isLoading=$isLoading)"
    }
}
