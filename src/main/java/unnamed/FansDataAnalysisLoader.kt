package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class FansDataAnalysisLoader(
    private val mode: Byte,
    private val activity: FansDataAnalysisActivity,
) {
    suspend fun load() {
        val fansViewModel = activity.viewModel
        // With no logged-in account, an empty user ID is still sent to the service.
        val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
        val loadingLayout = (activity.binding as ActivityDataAnalysisBinding).loadingLayout
        // Mode 0 loads the distribution: the loading page shows first, and a failure shows the
        // error page (retry runs both loaders again). Other modes load the daily increase for the
        // line chart and only log a failure.
        if (mode.toInt() == 0) {
            flow { emit(fansViewModel.getFansDistributionByUser(userId)) }
                .onStart {
                    LoadingLayout.showLoading(loadingLayout)
                }.catch { throwable ->
                    Logger3.e("DataAnalysisActivity", "getFansDistribution: " + throwable.message)
                    LoadingLayout.showError(loadingLayout)
                }.collect(FansDataCollector(activity, 0.toByte()))
            return
        }

        flow { emit(fansViewModel.getFansDailyIncreaseByUser(userId)) }
            .catch { throwable ->
                Logger3.e("DataAnalysisActivity", "getFansDailyIncrease: " + throwable.message)
            }.collect(FansDataCollector(activity, 1.toByte()))
    }
}
