package unnamed

/**
 * Loads the school step's lists: the countries with their provinces and schools go to the
 * province list (DispatchingCollector kind 8 groups them by country). A failed call shows the
 * server's message. kind tells the callers apart.
 */
suspend fun ChooseSchoolFragment.loadScreen(kind: Int) {
    val model = viewModel ?: return
    try {
        DispatchingCollector(this, 8).emit(model.getSchools())
    } catch (e: Exception) {
        Logger3.warn("ChooseSchoolFragment", "schools failed (kind $kind): ${e.message}")
        ToastUtils.show(0, e.message)
    }
}
