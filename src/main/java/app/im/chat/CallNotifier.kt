package app.im.chat

import androidx.lifecycle.ViewModel

/** The activity-wide state of voice calls, shared by the chat screens and the call dialogs. */
class CallNotifier : ViewModel()
