/*
 * Shows an edit-profile screen filled in from the required "userInfo" argument. It lets the user
 * change the avatar, nickname, description, attribute rows and two sets of chips, then passes
 * saving to SaveProfileAction. onViewCreated builds attribute rows from
 * ProfileOptions.attributeOptions into itemsByName, and builds chips from ProfileOptions.hobbies
 * and tags into two lists whose select flags are read back on save. Tapping the avatar opens a
 * chooser with request code 1001; onActivityResult passes the result to PhotoUtils, whose success
 * path starts AvatarUploadAction. Leaving through back or toolbar navigation pops the parent
 * navigator with a Boolean result.
 */
package app.editprofile

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.ArrayMap
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.api.user.UserInfoRich
import app.download.PhotoUtils
import app.navigation.NavigationFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.editProfile.EditIntroduceItem
import com.cysatix.live.init.editProfile.IntroduceChipText
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide

class EditIntroduceFragment : NavigationFragment() {
    override val layoutRes = R.layout.fragment_edit_profile
    /**
     * Keyed by section name, so findIntroduceItem only works for names listed in
     * ProfileOptions.attributeOptions.
     */
    private val itemsByName: ArrayMap<String, EditIntroduceItem> by lazy { ArrayMap<String, EditIntroduceItem>() }

    /**
     * Hold the chip views in display order so that Save can read each chip's select flag; each
     * list is rebuilt in onViewCreated.
     */
    private val interestChips: ArrayList<IntroduceChipText> by lazy { arrayListOf() }
    private val objectiveChips: ArrayList<IntroduceChipText> by lazy { arrayListOf() }

    /**
     * Returning true consumes the back press; the fragment pops itself through setSubmitEnabled
     * instead.
     */
    override fun onBackPressed(): Boolean {
        setSubmitEnabled(false)
        return true
    }

    var isReady: Boolean = false
    @Suppress("NAME_SHADOWING")
    private fun setSubmitEnabled(isReady: Boolean) {
        // Once the profile is ready, the result is always reported as true.
        val isReady = isReady || this.isReady
        findParentNavigator()?.popBackStackWithResult(isReady)
    }

    /**
     * The !! throws if the key was never added, so this must only run after the attribute loop in
     * onViewCreated has filled the map.
     */
    fun findIntroduceItem(id: String): EditIntroduceItem = itemsByName[id]!!

    /**
     * Creates a new AvatarUploadAction for each selected path and runs its invoke through runOnUi.
     */
    private fun handleSelectedImage(path: String) = runOnUi(AvatarUploadAction(this, path)::invoke)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUi {
            // PhotoUtils checks the request and result codes; errors go to SelectImageErrorHandler
            // and a resolved path goes to handleSelectedImage.
            PhotoUtils.INSTANCE.onActivityResult(context!!, requestCode, resultCode, data, SelectImageErrorHandler) {
                handleSelectedImage(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialToolbar>(R.id.toolBar)
            .setNavigationOnClickListener { setSubmitEnabled(false) }
        view.findViewById<MaterialToolbar>(R.id.toolBar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Only itemSave is handled here; any other menu item returns false and is not
                // consumed.
                val result = when (item.itemId) {
                    R.id.itemSave -> {
                        val desc = requireView().findViewById<TextInputEditText>(R.id.editDesc).text.toString().trim()
                        val name = requireView().findViewById<EditText>(R.id.editName).text.toString().trim()
                        // An empty or whitespace-only nickname shows a toast and saves nothing,
                        // but the click is still reported as handled.
                        if (name.isEmpty()) {
                            ToastUtils.showShort("Nick name can not empty")
                        } else {
                            // Joins the text of the selected chips in list order; for example,
                            // "Music" and "Travel" selected give "Music,Travel", and no selection
                            // gives "".
                            val interests = interestChips.filter { it.select }.joinToString(",", transform = { it.chipText })
                            println("interest = $interests")
                            val objectives = objectiveChips.filter { it.select }.joinToString(",", transform = { it.chipText })
                            println("objective = $objectives")
                            runOnUi(SaveProfileAction(this@EditIntroduceFragment, name, desc, interests, objectives)::invoke)
                        }
                        true
                    }
                    else -> false
                }
                return result
            }

        })

        // The !! makes a missing "userInfo" argument crash the fragment when its view is created.
        val userInfo = requireArguments().getParcelable<UserInfoRich>("userInfo")!!
        Glide.with(view.findViewById<ImageView>(R.id.editImage))
            .load(userInfo.avatarUrl)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
            .into(view.findViewById<ImageView>(R.id.editImage))

        view.findViewById<EditText>(R.id.editName).setText(userInfo.nickname)
        view.findViewById<ImageView>(R.id.editImage).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // ACTION_PICK is offered as an extra chooser entry next to the GET_CONTENT intent, so
            // both gallery and document pickers appear.
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickIntent.type = "image/*"
            val chooser = Intent.createChooser(intent, "Select Image")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
            // 1001 is the request code that later comes back to onActivityResult.
            startActivityForResult(chooser, 1001)
        }

        view.findViewById<TextInputEditText>(R.id.editDesc)
            .setText(userInfo.about)

        for ((first, second) in ProfileOptions.attributeOptions) {
            println("first=$first, second=$second")
            // Only Height and Weight get a unit suffix; every other attribute passes null.
            val suffix = when (first) {
                "Height" -> "cm"
                "Weight" -> "kg"
                else -> null
            }
            val item = EditIntroduceItem(first, second, 1, suffix, context!!)
            item.tag = first
            // Assignment by key replaces any earlier entry, so a rebuilt view does not leave
            // duplicate keys in the map.
            itemsByName[first] = item
            view.findViewById<LinearLayout>(R.id.selectors).addView(item)
        }
        findIntroduceItem("Age").setValue(userInfo.age.toString())
        // Null profile fields are shown as empty strings. Age is not nullable here and is always
        // converted with toString.
        findIntroduceItem("Weight").setValue(userInfo.weight ?: "")
        findIntroduceItem("Height").setValue(userInfo.height ?: "")
        findIntroduceItem("Education").setValue(userInfo.education ?: "")
        findIntroduceItem("Occupation").setValue(userInfo.occupation ?: "")
        findIntroduceItem("Region").setValue(userInfo.region ?: "")

        val interest = userInfo.getInterestList()
        // The lists are fragment fields and can outlive the view, so clearing them keeps them
        // matching only the chips added to the current view.
        interestChips.clear()
        for (hobby in ProfileOptions.hobbies) {
            // A chip starts selected when the user's interest list already contains that hobby.
            val text = interest.contains(hobby)
            val chip = IntroduceChipText(hobby, text, context!!, null)
            interestChips.add(chip)
            val flow = view.findViewById<FlowLayout>(R.id.flowInterest)
            flow.addView(chip)
        }
        val objective = userInfo.getImpressionList()
        objectiveChips.clear()
        for (tag in ProfileOptions.tags) {
            val selected = objective.contains(tag)
            val chip = IntroduceChipText(tag, selected, context!!, null)
            objectiveChips.add(chip)
            val flowObjectives = view.findViewById<FlowLayout>(R.id.flowObjectives)
            flowObjectives.addView(chip)
        }
    }

}
