package unnamed

/**
 * Prints one entry of a ReadOnlyMap as key=value; the map itself shows as "(this Map)" so a map
 * that holds itself does not recurse.
 */
class EntryFormatter<K, V>(@JvmField val map: ReadOnlyMap<K, V>, @JvmField val kind: Int) : (Map.Entry<K, V>) -> CharSequence {
    private fun show(o: Any?): String {
        return if (o === map) "(this Map)" else o.toString()
    }

    override fun invoke(entry: Map.Entry<K, V>): CharSequence {
        return show(entry.key) + "=" + show(entry.value)
    }
}
