package unnamed;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Combines OnRefreshListener and OnLoadMoreListener and adds no members of its own.
 */
public interface TabViewListener extends OnRefreshListener, OnLoadMoreListener {
}
