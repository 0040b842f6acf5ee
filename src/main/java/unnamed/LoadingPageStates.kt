package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout

/**
 * What a LoadingLayout shows. LoadingLayout.setState maps each one to its child by ordinal, so
 * the order is fixed.
 */
enum class PageState { LOADING, CONTENT, EMPTY, ERROR }

/**
 * The view of one state page of a LoadingLayout (empty, error or loading): started while shown,
 * stopped when left, and given the tip text of the event that showed it.
 */
interface LoadingLayoutPage {
    fun start()

    fun stop()

    fun setTip(tip: CharSequence)
}

/** One state of a LoadingLayout's state machine; INITIAL has no page and shows nothing new. */
class LayoutState(@JvmField val page: PageState?) {
    fun enter(machine: LoadingStateMachine) {
        machine.currentState = this
        page?.let { machine.layout.setState(it) }
    }
}

object LayoutStates {
    @JvmField val INITIAL = LayoutState(null)
    @JvmField val LOADING = LayoutState(PageState.LOADING)
    @JvmField val CONTENT = LayoutState(PageState.CONTENT)
    @JvmField val EMPTY = LayoutState(PageState.EMPTY)
    @JvmField val ERROR = LayoutState(PageState.ERROR)
}

/** Asks the machine to move to state and show tip on the new page (an empty tip keeps its text). */
open class PageEvent(@JvmField val state: LayoutState, @JvmField val tip: String)

class ContentPageEvent : PageEvent(LayoutStates.CONTENT, "")

class EmptyPageEvent(tip: String) : PageEvent(LayoutStates.EMPTY, tip)

class ErrorPageEvent(tip: String) : PageEvent(LayoutStates.ERROR, tip)

class LoadingPageEvent(tip: String) : PageEvent(LayoutStates.LOADING, tip)

/** Moves a LoadingLayout between its pages as events arrive. */
class LoadingStateMachine(@JvmField val layout: LoadingLayout) {
    @JvmField var currentState: Any = LayoutStates.INITIAL

    fun dispatch(event: PageEvent) {
        event.state.enter(this)
        layout.setTip(event.tip)
    }
}
