package unnamed

import androidx.annotation.LayoutRes
import com.kizitonwose.calendar.view.Binder
import com.kizitonwose.calendar.view.DaySize
import com.kizitonwose.calendar.view.ViewContainer

/**
 * What the seven day views of a week share: the day size, the day layout and the calendar's day
 * binder, which creates each day's container and binds the day to it.
 */
class DayBinderHolder(val shape: DaySize, @LayoutRes val layoutRes: Int, binder: Binder<*, *>?) {
    @Suppress("UNCHECKED_CAST")
    val dayBinder = binder as Binder<Any?, ViewContainer>
}
