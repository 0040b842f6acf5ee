/*
 * Shows the media of the album passed in the arguments under "extra_album" as a grid.
 * onViewCreated builds the adapter, grid layout and spacing, registers the fragment with
 * AlbumMediaLoader and starts the load. The loader's callbacks then swap cursors into the adapter.
 * Item clicks go from the adapter through this fragment to the host when it implements
 * MediaClickListener. The adapter exists from onViewCreated on, and load callbacks or
 * onDestroyView that run before then throw.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.tac.R
import com.enzo.matisse.internal.entity.Album
import com.enzo.matisse.internal.entity.Item

class MediaSingleSelectionFragment : Fragment(), MediaLoadCallbacks, MediaClickListener {

    /**
     * Built with the fragment, but bound to an activity only in onViewCreated and destroyed in
     * onDestroyView.
     */
    val albumCollection = AlbumMediaLoader(2.toByte(), false)
    var adapter: MediaGridAdapter? = null
    /**
     * Set in onAttach only when the host implements MediaClickListener. Otherwise it stays null
     * and clicks are dropped.
     */
    var selectionListener: MediaClickListener? = null

    override fun onItemSelected(album: Album?, item: Item, position: Int) {
        // The album passed up is re-read from the arguments, replacing the album parameter the
        // adapter supplied.
        if (selectionListener != null && arguments != null) {
            val listener = selectionListener
            if (listener != null) {
                val arguments = arguments
                listener.onItemSelected(arguments?.getParcelable<Album>("extra_album"), item, position)
            }
        }
    }

    override fun onAlbumReset() {
        // adapter is null before onViewCreated, so a callback arriving then throws instead of
        // being ignored.
        val mediaAdapter = adapter
            ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
        // A null cursor empties the grid when the loader resets.
        mediaAdapter.swapCursor(null)
    }

    override fun onAlbumLoaded(cursor: Cursor?) {
        val mediaAdapter = adapter
            ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
        mediaAdapter.swapCursor(cursor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MediaClickListener) {
            selectionListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogTags.tags
        Logger3.info("kqt", "MediaSingleSelectionFragment onCreateView: $this")
        return inflater.inflate(R.layout.matisse_fragment_media_selection, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogTags.tags
        Logger3.info("kqt", "MediaSingleSelectionFragment onDestroyView: $this")
        // The loader is destroyed first. Then the adapter's listener is cleared, so the adapter no
        // longer holds a reference back to this fragment.
        albumCollection.onDestroy()
        val mediaAdapter = adapter
            ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
        mediaAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogTags.tags
        Logger3.info("kqt", "MediaSingleSelectionFragment onViewCreated: $this")
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val adapterNew = MediaGridAdapter(recyclerView)
        adapter = adapterNew
        adapterNew.listener = this
        recyclerView.setHasFixedSize(true)
        val spec = SelectionConfig.instance
        val spanCount = spec.spanCount
        // The span count comes from the shared SelectionConfig. For example, 3 gives three
        // columns, and the same count and the grid spacing dimension go to the item decoration.
        recyclerView.layoutManager = GridLayoutManager(context, spanCount.toInt())
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.matisse_media_grid_spacing)
        recyclerView.addItemDecoration(GridSpacingDecoration(spanCount.toInt(), dimensionPixelSize, 1.toByte()))
        val mediaAdapter = adapter
            ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
        recyclerView.adapter = mediaAdapter
        val activity = getActivity()
        // Without an activity or arguments, nothing is loaded and the grid stays empty. The load
        // passes the config's captureEnabled along with the album.
        if (activity != null) {
            val loader = albumCollection
            loader.onCreate(activity, this)
            val arguments = getArguments()
            if (arguments != null) {
                loader.load(arguments.getParcelable<Album>("extra_album"), spec.captureEnabled)
                return
            }
        }
    }
}
