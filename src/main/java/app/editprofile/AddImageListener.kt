package app.editprofile

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The album's add tile: opens the image chooser (documents first, the gallery beside them); the
 * picked image comes back to the fragment's onActivityResult with request code 1001.
 */
class AddImageListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val documentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
        val chooserIntent = Intent.createChooser(documentIntent, "Select Image").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(galleryIntent))
        }
        fragment.startActivityForResult(chooserIntent, 1001)
    }
}
