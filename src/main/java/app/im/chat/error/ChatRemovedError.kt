package app.im.chat.error

import app.parcel.ParcelableString

/** The server no longer has the chat, so it was removed here too. */
class ChatRemovedError : ParcelableString("chat removed")
