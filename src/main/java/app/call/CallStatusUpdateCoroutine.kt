package app.call

import kotlinx.coroutines.delay

/**
 * Leaves the room only after a fixed one-second pause.
 */
suspend fun CallReceiveDialog.callStatusUpdateCoroutine() {
  delay(1000L)
  exitRoom()
}
