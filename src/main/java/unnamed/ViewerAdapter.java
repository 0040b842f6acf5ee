/*
 * RecyclerView adapter for an image and video viewer whose items come from a paging holder
 * (FlowStateHolder). Lookups and counts use the holder's current snapshot in currentJob when there
 * is one, and otherwise its dataSource. Binding tags the view with the item, passes it to the
 * action listener and loader published in Checks, and picks the loader call by holder type. The
 * item whose photoId equals pendingItemId also gets a one-time entry setup: it is sized and placed
 * over the source view, deferred work is posted and the host is told which page is selected.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.iielse.imageviewer.widgets.BackgroundView;
import com.github.iielse.imageviewer.widgets.PhotoView2;
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every view holder created in onCreateViewHolder.
     */
    public final PageTransformerWrapper adapterCallback;
    public final Flow itemFlow;
    public final SharedFlow loadStateFlow;
    public final FlowStateHolder pagingController;
    /**
     * Set only when a caller goes through the overridden setStateRestorationPolicy.
     */
    public boolean restorationPolicySet;
    /**
     * Id of the item that still needs the entry setup; it is reset to -1 once that setup runs or
     * when no host is set.
     */
    public long pendingItemId;
    /**
     * Host of the viewer; while it is null, the entry setup is dropped rather than run.
     */
    public ViewerItem viewerHost;

    public ViewerAdapter(long j) {
        super();
        // The holder is given a PageTransformerWrapper over this adapter and the main and default
        // dispatchers.
        FlowStateHolder pagingDataDiffer = new FlowStateHolder(new AppCallbacks((byte) 22), new PageTransformerWrapper(this), Dispatchers.getMain(), Dispatchers.getDefault());

        this.pagingController = pagingDataDiffer;
        // Calls super directly so restorationPolicySet stays false. PREVENT keeps RecyclerView
        // from restoring scroll state until the policy is changed.
        super.setStateRestorationPolicy(StateRestorationPolicy.PREVENT);
        registerAdapterDataObserver(new DataObserver(this, (byte) 3));
        AdapterObserver callback = new AdapterObserver(this);
        AtomicReference atomicReference = pagingDataDiffer.pendingEvent;
        // The handler is installed only if no pending event is set yet. It is stored, added to the
        // dataSource's listener list, and given the current CombinedLoadStates at once when one
        // exists, so it does not wait for the next change.
        if (atomicReference.get() == null) {
            DispatchFunction1 dispatchFunction = pagingDataDiffer.handler;
            atomicReference.set(dispatchFunction);
            PagingSource paginationController = pagingDataDiffer.dataSource;
            PagingSource.LoadStatesRecord cacheRecord = paginationController.cacheRecord;
            ((CopyOnWriteArrayList) ((MultiSourceIterable) cacheRecord.multiSource).source).add(dispatchFunction);
            CombinedLoadStates combinedLoadStates = (CombinedLoadStates) ((MutableStateFlow) cacheRecord.stateFlow).getValue();
            if (combinedLoadStates != null) {
                dispatchFunction.invoke(combinedLoadStates);
            }
        }

        pagingDataDiffer.listeners.add(callback);
        this.itemFlow = pagingDataDiffer.dataFlow;
        this.loadStateFlow = pagingDataDiffer.eventFlow;
        // The id of the item the viewer opens at; its first bind runs the entry setup in
        // onBindViewHolder.
        this.pendingItemId = j;
        this.adapterCallback = new PageTransformerWrapper(this);
    }

    public final Object getItem(int i) {
        FlowStateHolder pagingDataDiffer = this.pagingController;
        // stateFlag is set to TRUE while a lookup runs. Each change goes through a compareAndSet
        // loop that retries until no other writer got in between.
        MutableStateFlow mutableStateFlow = pagingDataDiffer.stateFlag;
        Object value;
        try {
            // Flag a read in progress while the item is fetched
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, Boolean.TRUE));

            // Records the requested index on the holder before the lookup.
            pagingDataDiffer.pendingCount = i;
            // A snapshot in currentJob takes precedence over the dataSource.
            IndexedList immutableList = (IndexedList) pagingDataDiffer.currentJob.get();
            if (immutableList != null) {
                return NetworkUtils.getElementAt(immutableList, i);
            }
            return pagingDataDiffer.dataSource.getItemAt(i);
        } finally {

            // Runs in finally, so the flag returns to FALSE even when the lookup throws.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, Boolean.FALSE));

        }
    }

    @Override
    public final int getItemCount() {
        FlowStateHolder pagingDataDiffer = this.pagingController;
        // Uses the same precedence as getItem: the snapshot's size, otherwise the size of the
        // dataSource snapshot.
        IndexedList immutableList = (IndexedList) pagingDataDiffer.currentJob.get();
        if (immutableList != null) {
            return immutableList.size();
        }
        return pagingDataDiffer.dataSource.snapshot.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object item;
        ImageViewerPhoto itemData = null;
        // A lookup that throws, including a failed cast, leaves itemData null, so only
        // ImageViewerPhoto items get type 1 and everything else gets -1.
        try {
            item = this.getItem(i);
            itemData = (ImageViewerPhoto) item;
        } catch (Throwable ignored) {
        }
        return (itemData != null) ? 1 : -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Object item;
        ImageViewerPhoto itemData = null;
        // As in getItemViewType, a failed lookup leaves itemData null; then nothing is bound and
        // the method returns before the entry setup.
        try {
            item = this.getItem(position);
            itemData = (ImageViewerPhoto) item;
        } catch (Throwable ignored) {}

        ItemActionListener itemActionListener;
        DialogData imageResource;
        if (viewHolder instanceof PhotoViewHolder) {
            if (itemData != null) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
                PhotoView2 photoView = (PhotoView2) photoViewHolder.binding.photoView;
                // The id, the item and the holder are stored as view tags so code holding only the
                // view can find them.
                photoView.setTag(R.id.viewer_adapter_item_key, itemData.photoId);
                photoView.setTag(R.id.viewer_adapter_item_data, itemData);
                photoView.setTag(R.id.viewer_adapter_item_holder, viewHolder);
                // A listener published in Checks wins; otherwise a new default
                // ImageResourceHandler is made on each bind. The action code 1 here, and 2 and 3
                // below, matches the view type of the holder.
                itemActionListener = Checks.itemActionListener;
                if (itemActionListener == null) {
                    itemActionListener = new ImageResourceHandler((byte) 14);
                }
                itemActionListener.onAction(1, itemData, viewHolder);

                imageResource = Checks.dialogData;
                if (imageResource == null) {
                    imageResource = new ImageResourceHandler((byte) 12);
                }
                imageResource.showImage(photoView, itemData, photoViewHolder);
            }
        } else if (viewHolder instanceof SubsamplingViewHolder) {
            if (itemData != null) {
                SubsamplingViewHolder subsamplingViewHolder = (SubsamplingViewHolder) viewHolder;
                SubsamplingScaleImageView2 subsamplingView = (SubsamplingScaleImageView2) subsamplingViewHolder.binding.content;
                subsamplingView.setTag(R.id.viewer_adapter_item_key, itemData.photoId);
                subsamplingView.setTag(R.id.viewer_adapter_item_data, itemData);
                subsamplingView.setTag(R.id.viewer_adapter_item_holder, viewHolder);

                itemActionListener = Checks.itemActionListener;
                if (itemActionListener == null) {
                    itemActionListener = new ImageResourceHandler((byte) 14);
                }
                itemActionListener.onAction(2, itemData, viewHolder);

                imageResource = Checks.dialogData;
                if (imageResource == null) {
                    imageResource = new ImageResourceHandler((byte) 12);
                }
                imageResource.onHandle(subsamplingView, itemData, subsamplingViewHolder);
            }
        } else if (viewHolder instanceof VideoViewHolder) {
            if (itemData != null) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                ExoVideoView2 videoView = (ExoVideoView2) videoViewHolder.binding.videoView;
                videoView.setTag(R.id.viewer_adapter_item_key, itemData.photoId);
                videoView.setTag(R.id.viewer_adapter_item_data, itemData);
                videoView.setTag(R.id.viewer_adapter_item_holder, viewHolder);

                itemActionListener = Checks.itemActionListener;
                if (itemActionListener == null) {
                    itemActionListener = new ImageResourceHandler((byte) 14);
                }
                itemActionListener.onAction(3, itemData, viewHolder);

                imageResource = Checks.dialogData;
                if (imageResource == null) {
                    imageResource = new ImageResourceHandler((byte) 12);
                }
                imageResource.onVideoClick(videoView, itemData, videoViewHolder);
            }
        }

        // Only the item whose id equals pendingItemId goes on to the entry setup.
        if (itemData == null || itemData.photoId != this.pendingItemId) {
            return;
        }
        ViewerItem adapterHost = this.viewerHost;
        if (adapterHost == null) {
            // With no host, the pending id is cleared so later binds do not try again.
            this.pendingItemId = -1L;
            return;
        }
        ImViewerDialogFragment host = adapterHost.fragment;
        // The viewer's source-view lookup (published in Checks) and the id it opened at.
        DialogAction viewerAction = (DialogAction) Checks.dialogAction;
        // The source view is looked up by the id the viewer opened at, not by this item's id, and
        // may be null.
        long id = host.getViewerState().getInitKey();
        ImageView targetView = viewerAction.findById(id);
        ImageView.ScaleType scaleType;
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.MarginLayoutParams mdLayoutParams;
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoView photoView = (PhotoView2) ((PhotoViewHolder) viewHolder).binding.photoView;
            // The photo copies the source view's scale type, or FIT_CENTER when there is no source
            // view or it has no scale type.
            if (targetView == null || (scaleType = targetView.getScaleType()) == null) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            }
            photoView.setScaleType(scaleType);
            View photoLayoutView = (PhotoView2) ((PhotoViewHolder) viewHolder).binding.photoView;

            layoutParams = photoLayoutView.getLayoutParams();
            // The size is copied from the source view when there is one and left unchanged
            // otherwise; the location fills iArr with x then y, and these become the start and top
            // margins. Example: a 200×150 source at (40, 300) makes the view 200×150 with a start
            // margin of 40 and a top margin of 300.
            layoutParams.width = (targetView != null) ? targetView.getWidth() : layoutParams.width;
            layoutParams.height = (targetView != null) ? targetView.getHeight() : layoutParams.height;
            int[] iArr = new int[2];
            ImageViewerAdapter.getLocation(targetView, iArr);
            // Margins are applied only when the layout params support them; otherwise only the
            // size changes.
            mdLayoutParams = (ViewGroup.MarginLayoutParams) ((layoutParams instanceof ViewGroup.MarginLayoutParams) ? layoutParams : null);
            if (mdLayoutParams != null) {
                mdLayoutParams.setMarginStart(iArr[0]);
                mdLayoutParams.topMargin = iArr[1];
            }

            // Setting the params back makes the view lay out again with the new size and margins.
            photoLayoutView.setLayoutParams(layoutParams);
        } else if (viewHolder instanceof SubsamplingViewHolder) {
            View subsamplingView = (SubsamplingScaleImageView2) ((SubsamplingViewHolder) viewHolder).binding.content;
            layoutParams = subsamplingView.getLayoutParams();
            layoutParams.width = (targetView != null) ? targetView.getWidth() : layoutParams.width;
            layoutParams.height = (targetView != null) ? targetView.getHeight() : layoutParams.height;
            int[] iArr = new int[2];
            ImageViewerAdapter.getLocation(targetView, iArr);
            mdLayoutParams = (ViewGroup.MarginLayoutParams) ((layoutParams instanceof ViewGroup.MarginLayoutParams) ? layoutParams : null);
            if (mdLayoutParams != null) {
                mdLayoutParams.setMarginStart(iArr[0]);
                mdLayoutParams.topMargin = iArr[1];
            }

            subsamplingView.setLayoutParams(layoutParams);
        } else if (viewHolder instanceof VideoViewHolder) {
            // For video, the thumbnail image view is placed over the source, not the video view.
            View thumbnail = (ImageView) ((VideoViewHolder) viewHolder).binding.imageView;
            layoutParams = thumbnail.getLayoutParams();
            layoutParams.width = (targetView != null) ? targetView.getWidth() : layoutParams.width;
            layoutParams.height = (targetView != null) ? targetView.getHeight() : layoutParams.height;
            int[] iArr = new int[2];
            ImageViewerAdapter.getLocation(targetView, iArr);
            mdLayoutParams = (ViewGroup.MarginLayoutParams) ((layoutParams instanceof ViewGroup.MarginLayoutParams) ? layoutParams : null);
            if (mdLayoutParams != null) {
                mdLayoutParams.setMarginStart(iArr[0]);
                mdLayoutParams.topMargin = iArr[1];
            }

            thumbnail.setLayoutParams(layoutParams);
        }

        // Deferred work on the holder, posted 50 ms after binding
        DispatchFunction holderTask = new DispatchFunction(viewHolder, (byte) 16);
        Runnable holderRunnable = new InvokeRunnable(holderTask, (byte) 0);
        // postDelayed runs the task on the view's message queue after 50 ms.
        viewHolder.itemView.postDelayed(holderRunnable, 50L);

        // The lifecycle observer is given the host, the holder and the same posted runnable, so
        // that it can remove it on destroy.
        host.getLifecycle().addObserver(new DestroyCallbackObserver(host, viewHolder, holderRunnable, (byte) 1));

        MultiRoleHolder bd = host.binding;
        BackgroundView backgroundView = (BackgroundView) bd.primary;
        // Background set to the viewer's colour, black.
        backgroundView.i(Color.BLACK);

        // The host is told that this holder and position form the selected page.
        host.getAdapterHelper().onPageSelected(viewHolder, position);
        // Cleared last so the entry setup runs once; rebinding the same item later skips it.
        this.pendingItemId = -1L;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        PageTransformerWrapper callback = this.adapterCallback;
        // Types 1, 2 and 3 map to the photo, subsampling and video holders. Any other type,
        // including -1, gets a holder around an empty View, so that item shows nothing.
        if (viewType == 1) {
            return new PhotoViewHolder(group, callback);
        } else if (viewType == 2) {
            return new SubsamplingViewHolder(group, callback);
        } else if (viewType == 3) {
            return new VideoViewHolder(group, callback);
        }
        return new SimpleViewHolder(new View(group.getContext()));
    }

    @Override
    public final void setHasStableIds(boolean z) {
        // Always throws, so stable ids can't be turned on for this adapter.
        throw new UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.");
    }

    @Override
    public final void setStateRestorationPolicy(StateRestorationPolicy stateRestorationPolicy) {
        // Records that a caller chose a policy explicitly; the constructor's own call bypasses
        // this through super.
        this.restorationPolicySet = true;
        super.setStateRestorationPolicy(stateRestorationPolicy);
    }
}
