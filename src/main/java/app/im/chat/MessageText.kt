/*
 * Turns a chat message into its short preview text. A message without content gives an empty
 * string and a revoked one gives a recall label. Other kinds give either their own text or a
 * localized label for their type.
 */
package app.im.chat

import android.content.Context
import app.res.drawable.StringIds
import pb.Conversation

/** The preview text of a message: its text, or a label for other kinds; empty without content. */
fun Conversation.ChatMessage.contentText(ctx: Context): String {
    // Checked first, so a message without content yields an empty string even when it is revoked.
    if (!hasContent()) {
        return ""
    }
    // A revoke takes precedence over the type, so a revoked text message shows the recall label,
    // not its text.
    if (isRevoke) {
        return ctx.getString(StringIds.msg_type_label_recall)
    }
    return when (type) {
        // Text, hi, question, answer and hi-back messages show their own words; image, voice,
        // location, gift, card and call messages show a label instead.
        Conversation.ChatMessageType.CMT_Text -> content.text.text
        Conversation.ChatMessageType.CMT_Image -> ctx.getString(StringIds.msg_type_label_image)
        Conversation.ChatMessageType.CMT_Voice -> ctx.getString(StringIds.msg_type_label_voice)
        Conversation.ChatMessageType.CMT_Location -> ctx.getString(StringIds.msg_type_label_location)
        Conversation.ChatMessageType.CMT_GiftSend -> ctx.getString(StringIds.msg_type_label_gift)
        Conversation.ChatMessageType.CMT_GiftReq -> ctx.getString(StringIds.msg_type_label_gift_req)
        Conversation.ChatMessageType.CMT_PersonalCard -> ctx.getString(StringIds.msg_type_label_namecard)
        Conversation.ChatMessageType.CMT_Call -> ctx.getString(StringIds.msg_type_label_call)
        Conversation.ChatMessageType.CMT_CallResponse -> ctx.getString(StringIds.msg_type_label_call_resp)
        Conversation.ChatMessageType.CMT_Hi -> content.hi.text
        Conversation.ChatMessageType.CMT_Question -> content.question.text
        Conversation.ChatMessageType.CMT_Answer -> content.answer.answer
        Conversation.ChatMessageType.CMT_HiBack -> content.hiBack.text
        // A hidden system message gives an empty preview, the same as a message without content.
        Conversation.ChatMessageType.CMT_System -> if (content.system.hide) "" else content.system.text
        else -> ctx.getString(StringIds.msg_type_label_unknown)
    }
}
