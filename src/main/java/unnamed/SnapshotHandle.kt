package unnamed

/** The Compose runtime's snapshot, as the snapshot-list helpers name it. */
typealias SnapshotHandle = androidx.compose.runtime.snapshots.Snapshot
