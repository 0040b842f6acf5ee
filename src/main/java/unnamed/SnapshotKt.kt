/*
 * Keeps the global snapshot bookkeeping and the record-selection routines of a multi-version state
 * store. Each state is a singly linked chain of SequenceNode records joined through payload and
 * stamped with a snapshot id in key. Reads walk the chain for the record with the greatest id not
 * above the snapshot id and not invalid, and repeat the walk under the collector lock when the
 * lock-free pass finds nothing. Writes return a record already stamped with the snapshot id, or,
 * under the lock, restamp a record too old for any open snapshot or prepend a copy. After that
 * they add the state to the snapshot's modified set, an open-addressing hash table updated inline.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Its apiProvider is read as an AtomicReference holding a StateHolder in currentGlobalSnapshot.
 */
@JvmField
val globalHolder = StudyDataRepository(2)

// Lock guarding the snapshot bookkeeping below
@JvmField
val collector = Any()

/**
 * Snapshot ids treated as invalid; the global snapshot's id is added as soon as it is created.
 */
@JvmField
var invalidSnapshots: LongSet = LongSet.EMPTY

/**
 * Id counter: the global snapshot takes 2, leaving 3, and with no open snapshot overwritableRecord
 * uses this value minus one as its reuse limit.
 */
@JvmField
var nextSnapshotId: Long = 2L

/**
 * Heap of open snapshot ids whose smallest key sits at keys[0] when size is above 0; the arrays
 * start with 16 entries, and table starts with each entry holding the next index (0→1, 1→2, …).
 */
@JvmField
val openSnapshotIds: LongMinHeap = LongMinHeap().also { heap ->
    heap.keys = LongArray(16)
    heap.indices = IntArray(16)
    heap.table = IntArray(16) { it + 1 }
}

@JvmField
val emptyEntries: List<Any?> = emptyList()

/**
 * Created with id 2 and an empty invalid set, after which the counter is 3; it must stay below
 * invalidSnapshots and nextSnapshotId because top-level properties initialize in file order.
 */
@JvmField
val globalSnapshot: StatefulBinder =
    StatefulBinder(nextSnapshotId++, LongSet.EMPTY).also {
        invalidSnapshots = invalidSnapshots.add(it.RESULT)
    }

private val initMarker = InitToken(0)

/**
 * Returns the record of the chain at record that is readable in the current global snapshot; when
 * the first pass finds none it searches again while holding collector, and otherwise error throws
 * IllegalStateException.
 */
fun readable(record: SequenceNode?): SequenceNode {
    val snapshot = currentGlobalSnapshot()
    val readData = findReadableRecord(record, snapshot.RESULT, snapshot.invalid as LongSet)
    if (readData == null) {
        val locked = synchronized(collector) {
            val current = currentGlobalSnapshot()
            findReadableRecord(record, current.RESULT, current.invalid as LongSet)
        }
        if (locked != null) {
            return locked
        }
        error(
            "Reading a state that was created after the snapshot was taken or in a" +
                    " snapshot that has not yet been applied"
        )
    }
    return readData
}

/**
 * The result is globalSnapshot on every thread; off the owner thread the holder's AtomicReference
 * is also read and its value cast to StateHolder.
 */
fun currentGlobalSnapshot(): StatefulBinder {
    val holder = globalHolder
    if (Thread.currentThread().id != ThreadIds.ownerThreadId) {
        (holder.apiProvider as AtomicReference<*>).get() as StateHolder
    }
    return globalSnapshot
}

/**
 * Picks a record in state's chain that no open snapshot can still read and restamps it for
 * snapshot, or prepends a copy of record when none qualifies; writableRecord calls it while
 * holding collector.
 */
fun overwritableRecord(
    record: SequenceNode,
    state: SelectionHolder,
    snapshot: StatefulBinder
): SequenceNode {
    var current = state.selection
    val heap = openSnapshotIds
    // Records older than the lowest open snapshot may be reused
    val reuseLimit = (if (heap.size > 0) (heap.keys as LongArray)[0] else nextSnapshotId) - 1L
    var candidate: SequenceNode? = null
    var validRecord: SequenceNode? = null
    while (current != null) {
        val id = current.key
        if (id != 0L) {
            // Records stamped above the limit may still be read by an open snapshot, so they are
            // passed over.
            if (id == 0L || id.compareTo(reuseLimit) > 0 || LongSet.EMPTY.contains(id)) {
                current = current.payload as SequenceNode?
                continue
            }
            // The first record at or below the limit is held back; a second such record decides
            // which of the two is shadowed and can be reused.
            if (validRecord == null) {
                validRecord = current
                current = current.payload as SequenceNode?
                continue
            }
            // When the later record is not older, it shadows validRecord for every open snapshot,
            // so validRecord is reused; for example ids 1 then 2 pick 1.
            if (current.key.compareTo(validRecord.key) >= 0) {
                candidate = validRecord
                break
            }
        }
        // Reached for a record with key 0, which is taken at once, or for a second reusable record
        // older than validRecord, for example ids 2 then 1 pick 1.
        candidate = current
        break
    }

    val result: SequenceNode
    if (candidate != null) {
        // Long.MAX_VALUE is above any ordinary snapshot id, so findReadableRecord passes over this
        // record until key is set to the snapshot id below.
        candidate.key = Long.MAX_VALUE
        result = candidate
    } else {
        // The copy is pushed onto the head of the chain, so state.selection now points to it.
        result = record.copy()
        result.payload = state.selection
        state.selection = result
    }

    result.link(record)
    result.key = snapshot.RESULT
    return result
}

fun notifyObserver(snapshot: StatefulBinder, state: SelectionHolder) {
    snapshot.readObserver?.invoke(state)
}

/**
 * Returns null when first is null or nothing qualifies, and records with key 0 are never readable;
 * for example ids 1, 3, 5 with snapshot 4 and id 3 invalid yield the record with id 1.
 */
fun findReadableRecord(
    first: SequenceNode?,
    snapshot: Long,
    invalid: LongSet
): SequenceNode? {
    var current = first
    // The readable record is the valid one with the greatest id not above the snapshot id
    var candidate: SequenceNode? = null
    while (current != null) {
        val id = current.key
        if (id != 0L && id.compareTo(snapshot) <= 0 && !invalid.contains(id) &&
            (candidate == null || candidate.key.compareTo(current.key) < 0)
        ) {
            candidate = current
        }
        current = current.payload as SequenceNode?
    }
    if (candidate != null) {
        return candidate
    }
    return null
}

/**
 * Works like readable, except that the locked retry walks state.selection, the chain's current
 * head, instead of the record passed in.
 */
fun readableOrThrow(
    record: SequenceNode?,
    state: SelectionHolder
): SequenceNode {
    val snapshot = currentGlobalSnapshot()
    val readData = findReadableRecord(record, snapshot.RESULT, snapshot.invalid as LongSet)
    if (readData == null) {
        return synchronized(collector) {
            val current = currentGlobalSnapshot()
            findReadableRecord(state.selection, current.RESULT, current.invalid as LongSet)
                ?: throw IllegalStateException(
                    "Reading a state that was created after the snapshot was taken or in a" +
                            " snapshot that has not yet been applied"
                )
        }
    }
    return readData
}

/**
 * Returns the record this snapshot may write, after first checking that the state is readable in
 * the snapshot at all.
 */
fun writableRecord(
    sequence: SequenceNode?,
    state: SelectionHolder,
    snapshot: StatefulBinder
): SequenceNode {
    val id = snapshot.RESULT
    val readState = findReadableRecord(sequence, id, snapshot.invalid as LongSet)
        ?: error(
            "Reading a state that was created after the snapshot was taken or in a" +
                    " snapshot that has not yet been applied"
        )

    // A record already stamped with this snapshot's id is returned without locking and without
    // touching the modified set.
    if (readState.key == snapshot.RESULT) {
        return readState
    }

    val result = synchronized(collector) {
        // The search starts again from state.selection under the lock, because other writers may
        // have prepended records since the first pass.
        var record = findReadableRecord(state.selection, id, snapshot.invalid as LongSet)
            ?: throw IllegalStateException(
                "Reading a state that was created after the snapshot was taken or in a" +
                        " snapshot that has not yet been applied"
            )
        if (record.key != id) {
            record = overwritableRecord(record, state, snapshot)
        }
        record
    }

    // Add the state to the set of objects modified by this snapshot
    if (readState.key != 1L) {
        // The modified set is created on the first write that reaches here and then reused for
        // later writes in the same snapshot.
        val modified = snapshot.modified ?: HashSetTable(6).also { snapshot.modified = it }

        // Open-addressing insert: 8 one-byte control tags per metadata word,
        // 0x80 marks an empty slot and 0xFE a deleted one
        val hash = state.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        // hash1 picks the starting probe position and hash2, the low 7 bits, is the tag stored in
        // a control byte, so a full slot always has its high bit clear.
        val hash1 = spread ushr 7
        val hash2 = spread and 0x7f
        val mask = modified.capacity
        var probeOffset = hash1 and mask
        var probeIndex = 0
        while (true) {
            val metadata = modified.metadata
            val slot = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // group gathers 8 control bytes starting at probeOffset across two words; the mask
            // term is zero when shift is 0, because a shl by 64 would leave the next word
            // unshifted.
            val group = (metadata[slot] ushr shift) or
                    ((-shift.toLong() shr 63) and (metadata[slot + 1] shl (64 - shift)))
            val tag = hash2.toLong()
            // 0x0101010101010101 and 0x8080808080808080
            val diff = group xor (tag * 0x0101010101010101L)
            // Each byte of group equal to the tag gets its high bit set in matches; extra flagged
            // bytes are possible and are rejected by the element compare below.
            var matches = (diff - 0x0101010101010101L) and diff.inv() and -0x7f7f7f7f7f7f7f80L
            while (true) {
                var index: Int
                if (matches != 0L) {
                    // Trailing zeros divided by 8 give the byte offset of the match inside the
                    // group.
                    index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeOffset) and mask
                    if (modified.elements[index] != state) {
                        // Clears the lowest flagged byte so the next candidate is tried.
                        matches = matches and (matches - 1L)
                        continue
                    }
                } else {
                    // True when the group has no empty (0x80) byte, so the state may lie further
                    // on; probing then steps ahead by 8, 16, 24 … positions.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        probeIndex += 8
                        probeOffset = (probeOffset + probeIndex) and mask
                        break
                    }
                    index = modified.findInsertSlot(hash1)
                    // Room is needed only when growthLimit is exhausted and the chosen slot is not
                    // a deleted (0xFE) one, since reusing a deleted slot consumes no room.
                    if (modified.growthLimit == 0 &&
                        ((modified.metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L
                    ) {
                        val currentCapacity = modified.capacity
                        run rehash@{
                            if (currentCapacity > 8) {
                                val size = modified.size.toLong()
                                // Rehashes in place when size × 32 ≤ capacity × 25, about 78%
                                // live; for example capacity 15 with 11 live gives 352 ≤ 375.
                                if (java.lang.Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0) {
                                    // Enough deleted slots: rehash in place
                                    val meta = modified.metadata
                                    val capacity = modified.capacity
                                    val elements = modified.elements
                                    val groupCount = (capacity + 7) shr 3
                                    for (groupIndex in 0 until groupCount) {
                                        val msb = meta[groupIndex] and -0x7f7f7f7f7f7f7f80L
                                        // 0xFEFEFEFEFEFEFEFE
                                        meta[groupIndex] = (msb.inv() + (msb ushr 7)) and -0x0101010101010102L
                                    }
                                    val length = meta.size
                                    val sentinelIndex = length - 2
                                    // 0xFF00000000000000
                                    meta[sentinelIndex] = (meta[sentinelIndex] and 0xffffffffffffffL) or -0x100000000000000L
                                    meta[length - 1] = meta[0]
                                    var i = 0
                                    while (i != capacity) {
                                        val wordIndex = i shr 3
                                        val word = meta[wordIndex]
                                        val wordShift = (i and 7) shl 3
                                        val control = (word shr wordShift) and 0xffL
                                        // Only bytes still marked 0xFE are processed; empty and
                                        // already placed slots are skipped.
                                        if (control == 128L || control != 254L) {
                                            i++
                                            continue
                                        }
                                        val element = elements[i]
                                        val elementHash = (element?.hashCode() ?: 0) * -862048943
                                        val elementSpread = elementHash xor (elementHash shl 16)
                                        val elementHash1 = elementSpread ushr 7
                                        val target = modified.findInsertSlot(elementHash1)
                                        val probeStart = elementHash1 and capacity
                                        // When the new slot falls in the same 8-slot group as the
                                        // current one, measured from probeStart, the element stays
                                        // where it is and only its tag is written back.
                                        if (((target - probeStart) and capacity) / 8 == ((i - probeStart) and capacity) / 8) {
                                            meta[wordIndex] = ((elementSpread and 0x7f).toLong() shl wordShift) or
                                                    (meta[wordIndex] and (255L shl wordShift).inv())
                                            meta[meta.size - 1] = (meta[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                            i++
                                        } else {
                                            val targetWordIndex = target shr 3
                                            val targetWord = meta[targetWordIndex]
                                            val targetShift = (target and 7) shl 3
                                            // The target is empty, so the element moves there and
                                            // its old slot becomes empty.
                                            if (((targetWord shr targetShift) and 0xffL) == 128L) {
                                                meta[targetWordIndex] = ((255L shl targetShift).inv() and targetWord) or
                                                        ((elementSpread and 0x7f).toLong() shl targetShift)
                                                meta[wordIndex] = (meta[wordIndex] and (255L shl wordShift).inv()) or
                                                        (128L shl wordShift)
                                                elements[target] = elements[i]
                                                elements[i] = null
                                            } else {
                                                // The target holds an element not yet placed; the
                                                // two are swapped, and i-- followed by i++ revisits
                                                // the same slot to place the swapped-in element.
                                                meta[targetWordIndex] = ((255L shl targetShift).inv() and targetWord) or
                                                        ((elementSpread and 0x7f).toLong() shl targetShift)
                                                val swapped = elements[target]
                                                elements[target] = elements[i]
                                                elements[i] = swapped
                                                i--
                                            }
                                            meta[meta.size - 1] = (meta[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                            i++
                                        }
                                    }
                                    val newCapacity = modified.capacity
                                    // Room is 7/8 of the capacity, or 6 for capacity 7, minus the
                                    // live size; for example capacity 15 with 11 live gives 14 −
                                    // 11 = 3.
                                    modified.growthLimit =
                                        (if (newCapacity == 7) 6 else newCapacity - newCapacity / 8) - modified.size
                                    return@rehash
                                }
                            }
                            // Grow the table and move the live elements over
                            val oldCapacity = modified.capacity
                            // An empty table starts at 6; otherwise the capacity becomes 2n + 1,
                            // for example 15 becomes 31.
                            val newCapacity = if (oldCapacity == 0) 6 else oldCapacity * 2 + 1
                            val oldMetadata = modified.metadata
                            val oldElements = modified.elements
                            modified.allocateStorage(newCapacity)
                            val newMetadata = modified.metadata
                            val newElements = modified.elements
                            val allocatedCapacity = modified.capacity
                            for (i in 0 until oldCapacity) {
                                // Control bytes below 0x80 mark full slots, so only live elements
                                // are moved into the new storage.
                                if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                    val element = oldElements[i]
                                    val elementHash = (element?.hashCode() ?: 0) * -862048943
                                    val elementSpread = elementHash xor (elementHash shl 16)
                                    val target = modified.findInsertSlot(elementSpread ushr 7)
                                    val targetWordIndex = target shr 3
                                    val targetShift = (target and 7) shl 3
                                    newMetadata[targetWordIndex] = (newMetadata[targetWordIndex] and (255L shl targetShift).inv()) or
                                            ((elementSpread and 0x7f).toLong() shl targetShift)
                                    // Writes the same word a second time at the index computed
                                    // from target − 7, keeping that copy of the control word in
                                    // step with the one just changed.
                                    newMetadata[(((target - 7) and allocatedCapacity) + (allocatedCapacity and 7)) shr 3] =
                                        newMetadata[targetWordIndex]
                                    newElements[target] = element
                                }
                            }
                        }
                        // The slot is searched again because rehashing or growing moved the
                        // elements.
                        index = modified.findInsertSlot(hash1)
                    }
                    modified.size++
                    val growthLimit = modified.growthLimit
                    val meta = modified.metadata
                    val wordIndex = index shr 3
                    val word = meta[wordIndex]
                    val wordShift = (index and 7) shl 3
                    // Filling an empty (0x80) slot uses one unit of growth room; refilling a
                    // deleted slot does not.
                    modified.growthLimit = growthLimit - (if (((word shr wordShift) and 0xffL) == 128L) 1 else 0)
                    val capacity = modified.capacity
                    meta[wordIndex] = (word and (255L shl wordShift).inv()) or (tag shl wordShift)
                    meta[(((index - 7) and capacity) + (capacity and 7)) shr 3] = meta[wordIndex]
                }
                // Reached both after a match and after an insert; on a match size stays unchanged,
                // so each state is recorded once per snapshot.
                modified.elements[index] = state
                return result
            }
        }
    }

    // Reached when readState.key is 1, which skips the modified-set update.
    return result
}
