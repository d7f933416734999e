package app.conversation.session.clean

/** Measures the session's content for the panel helper; ContentHeightCalculator reads the message list through it. */
class ContentHeightProvider(@JvmField val fragment: BaseSessionFragment)
