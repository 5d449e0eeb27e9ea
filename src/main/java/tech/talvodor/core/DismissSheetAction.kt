/*
 * Hides the bottom sheet, marks it dismissed and, if a sender is present, emits the dismissal
 * event.
 */
package tech.talvodor.core

import androidx.compose.runtime.MutableState
import tech.talvodor.access.PaywallEvents

internal suspend fun DismissSheetAction(
    sheetController: SheetController,
    sender: EventSender?,
    dismissed: MutableState<Boolean>
) {
    sheetController.hide()
    dismissed.value = true
    if (sender != null) {
        EventEmitter.emit(sender, PaywallEvents.DISMISS_BOTTOM_SHEET, null, 6)
    }
}
