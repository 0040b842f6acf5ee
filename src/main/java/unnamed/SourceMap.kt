package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** The sources of a FlowLiveData with the observer each one feeds, in the order they were added. */
class SourceMap : LinkedHashMap<LiveData<*>, Observer<*>>()
