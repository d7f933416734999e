/*
 * Edit-profile screen: reads a UserInfoRich from the "userInfo" argument, fills the avatar, name,
 * description, region, weight and height views, and builds selectable chips for interests and
 * objectives. Region, weight and height are chosen from list dialogs whose click listeners update
 * both the label and the public fields weight, region and height, which saveProfile later reads
 * straight from the fragment. A picked avatar image comes back through onActivityResult to
 * PhotoUtils and then AvatarUpdateCoroutine. The save menu item checks the nickname, joins the
 * selected chip words and launches saveProfile.
 */
package app.history.model

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.user.UserInfoRich
import app.util.CoroutineUtils
import app.download.PhotoUtils
import app.editprofile.ProfileOptions
import app.navigation.NavigationFragment
import app.resources.ResourceIds
import com.blankj.utilcode.util.SizeUtils
import app.util.ToastHelper
import com.google.android.material.appbar.MaterialToolbar
import com.nex3z.flowlayout.FlowLayout
import com.cysatix.live.R
import com.cysatix.live.init.editProfile.IntroduceChipText
import com.cysatix.live.init.view.CircleImageView
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener
import app.state.AdapterState
import app.state.DrawStyle
import app.state.LabelStyle
import ui.dialog.CircleDialogFragment
import ui.dialog.DialogLauncher
import ui.dialog.PaletteConfig
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class EditProfileFragment : NavigationFragment() {

    /**
     * OR'ed with the checked flag in handleBack to form the result passed back when the screen is
     * popped.
     */
    var useDefault = false

    override val layoutRes: Int get() = R.layout.fragment_edit_profile_new

    /**
     * Filled in onViewCreated in ProfileOptions.hobbies order; the save handler reads each chip's
     * select flag from this list rather than from the FlowLayout.
     */
    private val interestChips: MutableList<IntroduceChipText> by lazy { ArrayList<IntroduceChipText>() }
    private val objectiveChips: MutableList<IntroduceChipText> by lazy { ArrayList<IntroduceChipText>() }


    /**
     * PhotoUtils is handed the request code and intent inside runOnUi; the first lambda handles a
     * failed pick by printing the stack trace and showing a toast, the second receives the
     * resulting image path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUi {
            PhotoUtils.INSTANCE.onActivityResult(requireContext(), requestCode, resultCode, data, {
                it.printStackTrace()
                ToastHelper.show(R.string.image_select_failed, Toast.LENGTH_SHORT)
            }) { imagePath ->

                onImagePicked(imagePath)
            }
        }
    }

    private fun onImagePicked(imagePath: String) {
        runOnUi(AvatarUpdateCoroutine(this, imagePath))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar navigation calls handleBack with checked left false, so the result passed back
        // equals useDefault.
        requireView().findViewById<MaterialToolbar>(ResourceIds.toolBar).setNavigationOnClickListener {
            handleBack()

        }
        // Returns true only for itemSave, marking the click as handled; every other menu item
        // returns false.
        requireView().findViewById<MaterialToolbar>(ResourceIds.toolBar).setOnMenuItemClickListener {
            if (it.itemId == R.id.itemSave) {
                val desc = requireView().findViewById<EditText>(ResourceIds.editDesc).text.toString().trim()

                val nickName = requireView().findViewById<EditText>(ResourceIds.editName).text.toString().trim()
                // A nickname that is empty after trimming stops the save with a toast; the
                // description may be empty.
                if (nickName.isEmpty()) {
                    ToastHelper.showShort("Nick name can not empty")
                    return@setOnMenuItemClickListener true
                }
                // Example: chips "A", "B", "C" with A and C selected give "A,C"; with none
                // selected the string is "".
                var interest= interestChips.filter { it.select }.joinToString(separator = ",", transform = { i -> i.word})
                println("interest = $interest")
                var objective=objectiveChips.filter { it.select }.joinToString(separator = ",", transform = { i -> i.word})
                println("objective = $objective")


                // The fragment is passed along so saveProfile can read its weight, height and
                // region fields.
                runOnUi { saveProfile(this@EditProfileFragment,nickName,desc,interest,objective) }

                return@setOnMenuItemClickListener true
            }


            return@setOnMenuItemClickListener false
        }



        // The !! throws a NullPointerException if the fragment was opened without a "userInfo"
        // argument.
        var user = requireArguments().getParcelable<UserInfoRich>("userInfo")!!

        // The avatar is center-cropped, then given 4dp rounded corners.
        CoroutineUtils.glideWith(requireView().findViewById<CircleImageView>(ResourceIds.editImage)).load(user.avatar).transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(requireView().findViewById<CircleImageView>(ResourceIds.editImage))

        requireView().findViewById<EditText>(ResourceIds.editName).setText(user.nickName)

        requireView().findViewById<CircleImageView>(ResourceIds.editImage).setOnClickListener {

            // The chooser uses GET_CONTENT as its main intent and adds the gallery PICK intent as
            // an extra choice; the result arrives in onActivityResult with INSTANCE_ONE (1001) as
            // the request code.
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
            startActivityForResult(chooserIntent, INSTANCE_ONE)

        }


        // The field stays "" when the user has no region while the label shows the "Modify region"
        // placeholder; the field, not the label text, is what gets saved.
        region = if (TextUtils.isEmpty(user.region))
            ""
        else
            user.region!!
        requireView().findViewById<TextView>(ResourceIds.tvRegion).text =if (TextUtils.isEmpty(user.region))
            "Modify region"
        else
            user.region
        requireView().findViewById<TextView>(ResourceIds.tvRegion).setOnClickListener {
            // The dialog position indexes straight into this list, so "Other" is saved as the
            // literal string "Other".
            val regions=listOf("Mumbai","Delhi","Bengaluru","Kolkata","Chennai","Ahmedabad","Hyderabad","Pune","Surat","Kanpur","Jaipur","Lucknow","Other")
            val params = PaletteConfig()

            // Dialog, title and list settings of the selection dialog
            params.paddingStart = DrawStyle()
            // title and items on a fresh PaletteConfig are checked for null and created before
            // they are used.
            if (params.title == null) {
                params.title = LabelStyle()
            }
            params.title.text = "Modify region"
            val listManager = LinearLayoutManager(requireContext())
            // Updates both the field used by saveProfile and the visible label.
            val listener = OnRvItemClickListener { _, position ->
                region=regions[position]
                requireView().findViewById<TextView>(ResourceIds.tvRegion).text =regions[position]
                true
            }

            if (params.items == null) {
                params.items = AdapterState()
            }
            params.listView = false
            val items = params.items
            items.payload = regions
            items.layoutManager = listManager
            params.itemClickListener = listener

            val launcher = DialogLauncher(null)
            val dialogFragment = CircleDialogFragment()
            dialogFragment.params = params
            // The params are also stored in the arguments bundle under "circle:params", besides
            // being set directly on the dialog.
            val bundle = Bundle()
            bundle.putParcelable("circle:params", params)
            dialogFragment.arguments = bundle
            launcher.dialog = dialogFragment
            launcher.dialog.show(requireFragmentManager(), "circleDialog")

        }


        // Weight is stored without the unit. For example, "70kg" becomes "70". The label adds it
        // back, so both "70" and "70kg" display as "70kg".
        weight = if (TextUtils.isEmpty(user.weight))
            ""
        else
            user.weight!!.replace("kg","")
        requireView().findViewById<TextView>(ResourceIds.tvWeight).text =if (TextUtils.isEmpty(user.weight))
            "Modify weight"
        else
            user.weight?.replace("kg","")+"kg"
        requireView().findViewById<TextView>(ResourceIds.tvWeight).setOnClickListener {
            val weights: MutableList<String> = ArrayList()
            // The range 30..200 is inclusive, giving 171 entries; position 0 maps to "30" and the
            // last position maps to "200".
            for (i in 30..200) {
                weights.add(i.toString())
            }

            val params = PaletteConfig()

            params.paddingStart = DrawStyle()
            if (params.title == null) {
                params.title = LabelStyle()
            }
            params.title.text = "Modify weight"
            val listManager = LinearLayoutManager(requireContext())
            val listener = OnRvItemClickListener { _, position ->
                weight=weights[position]
                requireView().findViewById<TextView>(ResourceIds.tvWeight).text =weights[position]+"kg"
                true
            }

            if (params.items == null) {
                params.items = AdapterState()
            }
            params.listView = false
            val items = params.items
            items.payload = weights
            items.layoutManager = listManager
            params.itemClickListener = listener

            val launcher = DialogLauncher(null)
            val dialogFragment = CircleDialogFragment()
            dialogFragment.params = params
            val bundle = Bundle()
            bundle.putParcelable("circle:params", params)
            dialogFragment.arguments = bundle
            launcher.dialog = dialogFragment
            launcher.dialog.show(requireFragmentManager(), "circleDialog")

        }


        // Unlike weight, height is stored as given; "cm" is appended only to the label text.
        height = if (TextUtils.isEmpty(user.height))
            ""
        else
            user.height!!
        requireView().findViewById<TextView>(ResourceIds.tvHeight).text =if (TextUtils.isEmpty(user.height))
            "Modify height"
        else
            user.height+"cm"
        requireView().findViewById<TextView>(ResourceIds.tvHeight).setOnClickListener {
            val heights: MutableList<String> = ArrayList()
            // The range 100..200 is inclusive, giving 101 entries; the listener appends "cm" only
            // for display.
            for (i in 100..200) {
                heights.add(i.toString())
            }

            val params = PaletteConfig()

            params.paddingStart = DrawStyle()
            if (params.title == null) {
                params.title = LabelStyle()
            }
            params.title.text = "Modify height"
            val listManager = LinearLayoutManager(requireContext())
            val listener = OnRvItemClickListener { _, position ->
                height=heights[position]
                requireView().findViewById<TextView>(ResourceIds.tvHeight).text =heights[position]+"cm"
                true
            }

            if (params.items == null) {
                params.items = AdapterState()
            }
            params.listView = false
            val items = params.items
            items.payload = heights
            items.layoutManager = listManager
            params.itemClickListener = listener

            val launcher = DialogLauncher(null)
            val dialogFragment = CircleDialogFragment()
            dialogFragment.params = params
            val bundle = Bundle()
            bundle.putParcelable("circle:params", params)
            dialogFragment.arguments = bundle
            launcher.dialog = dialogFragment
            launcher.dialog.show(requireFragmentManager(), "circleDialog")

        }

        requireView().findViewById<EditText>(ResourceIds.editDesc).setText(user.description)


        // A chip starts selected when the user's interest list contains the option string exactly.
        val userInterests = user.interestList()

        // Clearing the list first means it holds only the chips created in this call, which are
        // the chips the save handler inspects.
        interestChips.clear()
        requireView().findViewById<FlowLayout>(ResourceIds.flowInterest).apply {

            for (option in ProfileOptions.hobbies) {
                val chip = IntroduceChipText(option, userInterests.contains(option), requireContext())
                interestChips += chip
                addView(chip)
            }
        }

        // Objective chips follow the same pattern as interest chips, using
        // ProfileOptions.datingTags as the options.
        val userObjectives = user.objectiveList()

        objectiveChips.clear()
        requireView().findViewById<FlowLayout>(ResourceIds.flowObjectives).apply {
            for (option in ProfileOptions.datingTags) {
                val chip = IntroduceChipText(option, userObjectives.contains(option), requireContext())
                objectiveChips += chip
                addView(chip)
            }
        }

    }


    /**
     * Back presses are always consumed here and routed through the same result-returning pop as
     * the toolbar.
     */
    override fun onBackPressed(): Boolean {

        handleBack()
        return true
    }

    /**
     * These hold unit-free values set at load time or by the picker dialogs; saveProfile reads
     * them when saving.
     */
    var weight = ""
    var region = ""
    var height = ""
    private fun handleBack(checked: Boolean = false) {


        // When no parent navigator is found, the call does nothing and the screen stays open.
        findParentNavigator()?.popBackStackWithResult(useDefault || checked)
    }

    companion object {
        /**
         * Request code shared by startActivityForResult and PhotoUtils.onActivityResult.
         */
        private const val INSTANCE_ONE = 1001

    }


}
