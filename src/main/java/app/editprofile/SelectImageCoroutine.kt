/*
 * Runs the upload of one picked image as a suspend step and keeps its entry in the view model's
 * images map in line with the upload's progress.
 */
package app.editprofile

import android.content.Context
import app.editprofile.PictureViewModel.PhotoItem.PhotoImage
import app.util.uploadImage

// Shows the picked image as uploading, uploads it and then stores its url or the error
internal suspend fun selectImage(
	viewModel: PictureViewModel,
	imagePath: String,
	context: Context
) {
	val imageData = PhotoImage(
		imagePath,
		"",
		true
	)
	// Stored and published before the upload starts, so the tile appears at once in its uploading
	// state.
	viewModel.images.put(imageData.id, imageData)
	viewModel.updateImageList()
	try {
		val result = run {
			uploadImage(context, imagePath)
		}
		// A Left result is turned into an exception, so every kind of failure ends in the one
		// catch block.
		result.runOnLeft {
			throw RuntimeException(it.value)
		}
		val imageRes = result.rightResult ?: throw RuntimeException("Upload returned no result")
		val resultUrl = imageRes.url ?: throw RuntimeException("Upload returned no image url")
		imageData.url = resultUrl
		imageData.isUploading = false
		viewModel.updateImageList()
	} catch (e: Exception) {
		e.printStackTrace()
		// Both outcomes clear isUploading and refresh the list, so the tile's progress ring never
		// stays shown.
		imageData.error = e.localizedMessage
		imageData.isUploading = false
		viewModel.updateImageList()
	}
}
