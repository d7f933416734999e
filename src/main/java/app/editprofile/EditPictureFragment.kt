/*
 * Builds the screen where the user edits their profile photo album. When the view is created, the
 * view model's images map is filled from the logged-in user's photos. Each emission of imagesState
 * then rebuilds the tile flow, with one ImageItemView per photo and an add tile per placeholder. A
 * picked image comes back through onActivityResult and is uploaded by selectImage in the view
 * model's scope, and deleting a tile drops its entry from images; after each change
 * updateImageList is called so the shown list follows. Save hands off to the view model and closes
 * the screen with a true result on success.
 */
package app.editprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.download.PhotoUtils
import app.editprofile.PictureViewModel.PhotoItem
import app.editprofile.PictureViewModel.PhotoItem.PhotoImage
import app.login.LoginManager
import app.navigation.NavigationFragment
import app.resources.ResourceIds
import app.util.DisplayUtils
import app.util.ToastHelper
import app.util.inflateInto
import app.util.showError
import app.ui.gallery2.GalleryFragment
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.view.TitleLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditPictureFragment : NavigationFragment() {

	override val layoutId = R.layout.fragment_edit_gallery

	private val viewModel: PictureViewModel by viewModels()

	override val layoutRes: Int get() = layoutId

	/**
	 * PhotoUtils reads the picked image from the result; a failure is logged and shown as a toast,
	 * while a success uploads the path in viewModelScope, so the work is tied to the view model
	 * rather than to this callback.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		runOnUi {
			val context = context!!
			PhotoUtils.INSTANCE.onActivityResult(context, requestCode, resultCode, data, {
				it.printStackTrace()
				ToastHelper.show(R.string.image_select_failed, 0)
			}) {
				val context = this@EditPictureFragment.context!!
				viewModel.viewModelScope.launch {
					selectImage(viewModel, it, context)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<TitleLayout>(ResourceIds.titleLayout).setNavigationOnClickListener {
			onBackPressed()
		}

		view.findViewById<TextView>(ResourceIds.save).setOnClickListener {
			runOnUi {
				// A Left result shows its error; a Right shows a toast, waits 500 ms so it can be
				// read, then pops this screen and passes true back to the previous one.
				viewModel.onSavePressed(context!!)
					.runOnLeft {
						it.showError()
					}
					.runOnRightAsync {
						ToastHelper.showShort("Gallery saved!")
						delay(500)
						findParentNavigator()?.popBackStackWithResult(true)
					}
			}
		}

		val loginInfo = run {
			val context = context!!
			LoginManager.getInstance(context)
		}.loginInfo

		// Fill the gallery with the photos the logged in user already has
		val photoList = loginInfo?.photoList ?: listOf()
		// Cleared first so that recreating the view keeps no stale entries; associateByTo keys
		// each photo by its id, so a later photo with the same id replaces an earlier one.
		viewModel.images.clear()
		photoList.map {
			PhotoImage(
				null,
				photoId = it.id?.toIntOrNull(),
				isUploading = false,
				url = it.url
			)
		}.associateByTo(viewModel.images) { it.id }
		viewModel.updateImageList()
		viewModel.imagesState.observe(this, Observer {
			val flowLayout = view.findViewById<FlowLayout>(ResourceIds.flowImages)
			// Every emission removes all tiles and builds them again from the full list instead of
			// updating single tiles.
			flowLayout.removeAllViews()
			it.forEach {
				when (it) {
					is PhotoItem.PhotoImage -> {
						view.findViewById<FlowLayout>(ResourceIds.flowImages)
							.addView(ImageItemView(it, context!!))
					}
					is PhotoItem.PhotoPlaceholder -> {
						view.findViewById<FlowLayout>(ResourceIds.flowImages)
							.addView(ImageView(context).apply {
								setBackgroundResource(R.drawable.gallery_add_button_bg)
								setImageResource(R.drawable.ic_add_light_gray_thin_48dp)
								// The add tile is 111 dp square with 30 dp padding on each side,
								// which leaves 51 dp for the icon.
								val padding = DisplayUtils.dpToPx(30f)
								setPadding(padding, padding, padding, padding)
								setOnClickListener(AddImageListener(this@EditPictureFragment))
							}, ViewGroup.LayoutParams(DisplayUtils.dpToPx(111f), DisplayUtils.dpToPx(111f)))
					}
				}
			}
		})
	}

	/**
	 * Shows the photo in its tile (a local path before the remote url) and makes the tile open the
	 * gallery at it when tapped.
	 */
	private fun loadImage(imageData: PhotoImage, tile: ImageItemView) {
		val image = tile.findViewById<ImageView>(ResourceIds.image)
		Glide.with(image).load(imageData.path ?: imageData.url)
			.transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
			.into(image)
		image.setOnClickListener { onImagePressed(tile.imageData) }
	}

	private fun onImagePressed(imageData: PhotoImage?) {
		val items = viewModel.imagesState.value ?: listOf()
		// A photo with neither path nor url gives an empty string, so the list still has one entry
		// per photo.
		val paths = items.filterIsInstance<PhotoImage>().map { it.path ?: it.url ?: "" }
		// indexOf gives -1 when the photo is null or not in the list, and this is raised to 0 so
		// the gallery opens at its first image.
		val index = items.indexOf<PictureViewModel.PhotoItem?>(imageData).coerceAtLeast(0)
		findParentNavigator()?.showDialog(
			GalleryFragment.factory.newInstance(ArrayList(paths), ArrayList(paths), index, false, 0L)
		)
	}

	/**
	 * Tile for one photo; with null imageData only the inflated layout is shown, with no image,
	 * progress state or delete handling.
	 */
	inner class ImageItemView(
		val imageData: PhotoImage? = null,
		context: Context,
		attrs: AttributeSet? = null
	) : FrameLayout(context, attrs) {

		/** The screen the tile is on. */
		@JvmField
		val outer: EditPictureFragment = this@EditPictureFragment

		init {
			LayoutInflater.from(context).inflateInto(R.layout.item_edit_gallery_image, this)
			if (imageData != null) {
				runOnUi { loadImage(imageData, this@ImageItemView) }
				// While uploading, the mask and progress ring cover the tile; otherwise both are
				// set to GONE so they take no space.
				if (imageData.isUploading) {
					findViewById<View>(ResourceIds.mask).visibility = View.VISIBLE
					findViewById<CircularProgressBar>(ResourceIds.progress).visibility = View.VISIBLE
				} else {
					findViewById<CircularProgressBar>(ResourceIds.progress).visibility = View.GONE
					findViewById<View>(ResourceIds.mask).visibility = View.GONE
				}
				// The delete icon's click goes to ImageClickListener, which is given this tile.
				findViewById<ImageView>(ResourceIds.delete).setOnClickListener(ImageClickListener(this))
			}
		}

	}

	fun removeImage(imageData: PhotoImage) {
		// Removal is by id, so it works even when the given PhotoImage is a different instance
		// with the same id.
		viewModel.images.remove(imageData.id)
		viewModel.updateImageList()
	}

	companion object {
		/** Removes the tile's photo from the screen's album. */
		@JvmStatic
		fun removeImage(fragment: EditPictureFragment, imageData: PhotoImage?) {
			// A tile without a photo passes null, and then nothing happens.
			imageData?.let { fragment.removeImage(it) }
		}
	}

	fun retryUpload(imageData: PhotoImage) {
		onImagePressed(imageData)
	}
}
