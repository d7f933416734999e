/*
 * Sends the answer for the handler's message, using that message's chat and message ids. Then,
 * through runOnMain, it reloads the latest messages for the handler's chat and its user.
 */
package app.conversation.session.clean

import app.im.chat.IMViewModel

class QuestionAnsweredStep(
    private val questionAnswered: QuestionAnsweredHandler,
    private val imViewModel: IMViewModel
) {
    suspend fun invoke() {
        questionAnswered.handler.sendQuestionAnswer(
            imViewModel,
            questionAnswered.message.chatId,
            questionAnswered.message.messageId,
            questionAnswered.message
        )

        questionAnswered.handler.runOnMain {
            it.loadLatestMessages(questionAnswered.chat.chatId, questionAnswered.chat.user.userId)
        }
    }
}
