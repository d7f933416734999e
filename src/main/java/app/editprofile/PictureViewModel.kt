/*
 * Holds the album photos for the profile edit screen and saves them through the profile API.
 * Photos live in the `images` map, and updateImageList must be called after the map changes. It
 * rebuilds `imagesState` sorted by id and adds a trailing placeholder while fewer than 9 photos
 * exist. onSavePressed refuses to save while any photo is uploading or has an error, then sends
 * URLs and photo ids as two parallel comma-separated lists.
 */
package app.editprofile

import app.util.runSuspend
import android.content.Context
import app.api.user.ProfileApi
import app.im.sdk.result.Either
import app.im.sdk.result.Left
import app.im.sdk.result.Right
import app.parcel.ParcelableString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicInteger

class PictureViewModel : ViewModel() {

    sealed class PhotoItem {

        /**
         * The id is taken from the shared counter when the item is built, so sorting by id gives
         * creation order.
         */
        data class PhotoImage(val path: String?, var url: String?, var isUploading: Boolean = false, var error: String? = null, val photoId: Int? = null, val id: Int = idCounter.getAndIncrement()) : PhotoItem()

        object PhotoPlaceholder : PhotoItem()

        companion object {
            /**
             * The counter sits in a companion object, so every PhotoImage in the process shares
             * it.
             */
            val idCounter = AtomicInteger(0)
        }

    }

    val imagesState = MutableLiveData<List<PhotoItem>>();

    val images = LinkedHashMap<Int, PhotoItem.PhotoImage>()

    init {
        updateImageList()
    }

    public fun updateImageList() {
        val list = images.values.sortedWith { first, second -> first.id.compareTo(second.id) }.toMutableList<PhotoItem>()
        // Keep a placeholder slot while fewer than 9 items are shown
        if (list.size < 9) {
            list.add(PhotoItem.PhotoPlaceholder)
        }

        // setValue must run on the main thread, and init calls it, so the view model has to be
        // created there.
        imagesState.setValue(list)
    }

    // Per-image values joined into comma-separated lists when saving
    object PhotoLabelSelector {
        /**
         * "_" marks a missing URL so each photo keeps its slot; URLs a, null and c give "a,_,c".
         */
        val urlLabel: (PhotoItem.PhotoImage) -> String = {
            it.url.let { url ->
                if (url.isNullOrEmpty()) "_" else url
            }
        }

        /**
         * A photo without photoId is sent as 0; ids 5 and null give "5,0".
         */
        val idLabel: (PhotoItem.PhotoImage) -> String = {
            it.photoId?.toString() ?: "0"
        }
    }

    suspend fun onSavePressed(context: Context) : Either<ParcelableString, Boolean> {

        val uploading = images.filter { it.value.isUploading }
        if (uploading.isNotEmpty()) {
            return Left(ParcelableString("There are photo still uploading!"));
        }
        val uploadFailure = images.filter { it.value.error != null }
        if (uploadFailure.isNotEmpty()) {
            return Left(ParcelableString("There are photo upload failed!"));
        }
        // Both lists walk the map in insertion order, so the nth URL pairs with the nth id, even
        // where that differs from the id order used for display.
        val urls = images.values.joinToString(",", transform = PhotoLabelSelector.urlLabel);
        val ids = images.values.joinToString(",", transform = PhotoLabelSelector.idLabel);

        val result = runSuspend { token -> ProfileApi.getInstance().updateAlbum(token, urls, ids) };
        // A failure value passes through as Left, and success becomes Right(true).
        return result.fold({ Left(it) }, { Right(true) })
    }

}
