package unnamed

/**
 * The host that ViewerAdapter reports its pages to (its viewerHost): the viewer fragment, whose
 * binding, helper and lifecycle the adapter's enter setup uses.
 */
class ViewerItem(@JvmField val fragment: ImViewerDialogFragment)
