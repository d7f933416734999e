/*
 * Plays a chat voice message through the one MediaPlayer kept in VoicePlayerState. Tapping the
 * message that is already playing stops it. For any other message, the function finds the cached
 * audio file for the current user and chat, and downloads it if it is not there. It then prepares
 * and starts playback. playingMessage and playingIdListener are updated at each step so the UI
 * knows which message is active.
 */
package app.chat.message.handler

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import app.parcel.AppError
import app.download.FileDownloader
import app.util.extension
import app.util.md5
import app.util.toFileOrNull
import com.blankj.utilcode.util.Utils
import conversation.session.ChatUserResolver
import kotlinx.coroutines.CoroutineScope
import pb.Conversation
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

suspend fun CoroutineScope.playVoiceCoroutine(
    it: Conversation.ChatMessage,
    fid: String,
    context: Context,
    chatId: Long,
    messageId: String
) {
    // Reset the current player; tapping the message that is playing only stops it
    var mediaPlayer = VoicePlayerState.mediaPlayer
    if (mediaPlayer != null) {
        try {
            // reset runs before the same-message check, so audio always stops. It also returns the
            // player to the idle state, which setDataSource needs later.
            mediaPlayer.reset()
            
            // If playing the same message, stop it
            if (VoicePlayerState.playingMessage?.messageId == it.messageId &&
                VoicePlayerState.playingMessage?.chatId == it.chatId) {
                VoicePlayerState.playingMessage = null
                VoicePlayerState.playingIdListener?.invoke(null)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    // Set new playing message
    VoicePlayerState.playingMessage = it
    val ext = fid.extension
    // Hashing the whole fid gives each fid a fixed cache file name, so a second play of the same
    // voice skips the download.
    val fileName = fid.md5 + "." + ext
    // Throws if no user id is available, and nothing in this function catches it.
    val userId = ChatUserResolver.provider.getUserId()!!.toString()
    val voicePath = "${context.externalCacheDir ?: context.cacheDir}/audio/$userId/$chatId/$fileName"

    var yep = false
    // A null file leaves yep false, so the audio is downloaded.
    val file = voicePath.toFileOrNull()
    if (file != null) {
        if (!file.exists()) {
            // From Android Q on the path may only be reachable through the content resolver
            val exists: Boolean = if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                try {
                    val uri = Uri.parse(voicePath)
                    val afd = Utils.getApp().contentResolver.openAssetFileDescriptor(uri, "r")
                    afd?.run {
                        try {
                            close()
                        } catch (e: IOException) { }
                        true
                    } ?: false
                } catch (e: FileNotFoundException) {
                    false
                }
            } else {
                false
            }
            yep = exists
        } else {
            yep = true
        }
    }
    if (!yep) {
        val d = FileDownloader
        // On a Left result the message is cleared, so the next tap starts playback again instead
        // of being taken as a stop.
        val dl = d.download(fid, voicePath)
        if (dl.isLeft()) {
            Log.i("Voice", dl.left?.value ?: "")
            VoicePlayerState.playingMessage = null
            return
        }
    }

    try {
        // A reused player was already reset above, so it can take a new data source.
        mediaPlayer = mediaPlayer ?: MediaPlayer().also {
            VoicePlayerState.mediaPlayer = it
        }
        
        mediaPlayer.run {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )

            setDataSource(context, Uri.fromFile(File(voicePath)))
            setOnCompletionListener {
                // Reset playing state when playback completes
                VoicePlayerState.playingIdListener?.invoke(null)
                VoicePlayerState.playingMessage = null
            }

            // prepare blocks the calling thread until the file is ready to play.
            prepare()
            start()
            VoicePlayerState.playingIdListener?.invoke(messageId)
        }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        Log.e("Voice", e.localizedMessage, e)
    } catch (e: IOException) {
        Log.e("Voice", e.localizedMessage, e)
        VoicePlayerState.playingMessage = null
    } catch (e: Exception) {
        Log.e("Voice", e.localizedMessage, e)
    }

}
