package unnamed

import android.app.Application

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class EventsViewModel(application: Application) : ApplicationViewModel() {
    @JvmField val repository = ServiceRepository((0).toByte())

    companion object {
        // The flow lives in the companion, so all instances share it. One extra buffer slot lets
        // an emit not suspend while collectors are busy.
        @JvmField val events: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)
        @JvmField val sharedEvents: SharedFlow<Any> = events.asSharedFlow()

        @JvmStatic
        fun page(viewModel: EventsViewModel, page: Int, pageSize: Int): Flow<Any?> = flow {
            emit(viewModel.repository.loadEvents(page, pageSize))
        }
    }
}
