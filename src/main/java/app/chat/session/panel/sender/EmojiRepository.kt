package app.chat.session.panel.sender

/** The emojis offered by the emoji panel, in display order. */
object EmojiRepository {
    class Emoji(@JvmField val text: String)

    @JvmField
    val emojis: List<Emoji> = (0x1F600..0x1F64F).map { Emoji(String(Character.toChars(it))) }
}
