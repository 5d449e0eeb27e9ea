package tech.talvodor.core

/**
 * Waits for snapshots until an entry ends, is consumed or leaves the bounds,
 * following the selected entry in [selected] and its latest state in [candidate].
 */
internal suspend fun Session.VariantSelectionCoroutine(
    flag: FlagBox,
    selected: ObjectHolder<Entry?>,
    candidate: ObjectHolder<Entry?>
) {
    // Every check runs on each pass; done only ends the loop afterwards, so a pass that finishes
    // still updates selected and candidate.
    var done = false
    while (!done) {
        val snapshot = awaitSnapshot(Stage.Main)

        if (snapshot.entries.all { VariantUtils.isFinished(it) }) {
            done = true
        }

        if (snapshot.entries.any { it.isConsumed() || VariantUtils.isOutOfBounds(it, node.size, extendedPadding()) }) {
            done = true
        }

        if (snapshot.type == 2) {
            flag.value = true
            done = true
        }

        if (awaitSnapshot(Stage.Final).entries.any { it.isConsumed() }) {
            done = true
        }

        // When the selected entry is released, selection moves to another pressed entry, or the
        // loop ends when none is pressed.
        if (SuspendingLoader.isReleased(snapshot, selected.value!!.id)) {
            val temp = snapshot.entries.find { it.pressed }

            if (temp == null) {
                done = true
            } else {
                selected.value = temp
                candidate.value = temp
            }
        } else {
            candidate.value = snapshot.entries.find { it.id == selected.value!!.id }
        }
    }
}
