/*
 * Contract for turning chat messages into Epoxy models: setup hands over the controller, gift
 * list, context and an optional playing check, and addMessage adds one message with the whole list
 * alongside it.
 */
package app.chat.message.actions

import android.content.Context
import app.config.CallParams
import com.airbnb.epoxy.EpoxyController
import pb.Conversation.ChatMessage

/** Adds the Epoxy models of chat messages to a controller. */
interface MessageBinder {
    fun setup(
        controller: EpoxyController,
        giftSpecs: List<CallParams>,
        context: Context,
        isPlayingProvider: (() -> Boolean)?
    )

    fun addMessage(message: ChatMessage, allMsg: List<ChatMessage>, autoPlay: Boolean, playingMessageId: String)

    fun insertTimeSeparators(message: List<ChatMessage>): List<ChatMessage>
}
