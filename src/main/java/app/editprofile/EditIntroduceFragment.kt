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
import e.d.a.b.c
import e.d.a.b.m
import e.e.a.p.x.c.a0
import e.e.a.p.x.c.i
import e.k.a.e.w.u

/**
 * Shows the user's current profile for editing and, on leaving, pops back to the parent navigator
 * with a Boolean result.
 */
class EditIntroduceFragment : NavigationFragment() {
    override val layoutRes = R.layout.fragment_edit_profile
    /**
     * Keyed by section name, so findIntroduceItem only works for names listed in
     * ProfileOptions.sections.
     */
    private val itemsByName: ArrayMap<String, EditIntroduceItem> by lazy { ArrayMap<String, EditIntroduceItem>() }

    private val interestChips: ArrayList<IntroduceChipText> by lazy { arrayListOf() }
    private val objectiveChips: ArrayList<IntroduceChipText> by lazy { arrayListOf() }

    /**
     * Always consumes back so that leaving goes through setSubmitEnabled and the parent gets a
     * result.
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
     * Throws if the name is not a key, so every name looked up below must be a section name.
     */
    private fun findIntroduceItem(id: String): EditIntroduceItem = itemsByName[id]!!

    private fun handleSelectedImage(path: String) = runOnUi(AvatarUploadAction(this, path))

    /**
     * The picked image is read on the UI thread and only a successful path reaches
     * handleSelectedImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUi {
            PhotoUtils.onActivityResult(context!!, requestCode, resultCode, data, SelectImageErrorHandler) {
                handleSelectedImage(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialToolbar>(R.id.toolBar)
            .setNavigationOnClickListener { setSubmitEnabled(false) }
        view.findViewById<MaterialToolbar>(R.id.toolBar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val result = when (item.itemId) {
                    R.id.itemSave -> {
                        // Both fields are trimmed, so a name of only spaces counts as empty.
                        val desc = requireView().findViewById<TextInputEditText>(R.id.editDesc).text.toString().trim()
                        val name = requireView().findViewById<EditText>(R.id.editName).text.toString().trim()
                        if (name.isEmpty()) {
                            m.c("Nick name can not empty")
                        } else {
                            // Selected chip texts joined by commas, e.g. Music and Travel give
                            // "Music,Travel"; an empty string when none are selected.
                            val interests = interestChips.filter { it.select }.joinToString(",", transform = { it.text })
                            println("interest = $interests")
                            val objectives = objectiveChips.filter { it.select }.joinToString(",", transform = { it.text })
                            println("objective = $objectives")
                            runOnUi(SaveProfileAction(this@EditIntroduceFragment, name, desc, interests, objectives))
                        }
                        // The save click is consumed even when the empty name blocks saving.
                        true
                    }
                    else -> false
                }
                return result
            }

        })

        // Throws if the "userInfo" argument is missing.
        val userInfo = requireArguments().getParcelable<UserInfoRich>("userInfo")!!
        u.Y3(view.findViewById<ImageView>(R.id.editImage))
            .load(userInfo.avatarUrl)
            .transform(i(), a0(c.a(4)))
            .into(view.findViewById<ImageView>(R.id.editImage))

        view.findViewById<EditText>(R.id.editName).setText(userInfo.nickname)
        view.findViewById<ImageView>(R.id.editImage).setOnClickListener {
            // The document picker is the main choice, with the gallery pick offered as an extra
            // entry in the same chooser.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickIntent.type = "image/*"
            val chooser = Intent.createChooser(intent, "Select Image")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
            startActivityForResult(chooser, 1001)
        }

        view.findViewById<TextInputEditText>(R.id.editDesc)
            .setText(userInfo.about)

        for ((first, second) in ProfileOptions.sections) {
            println("first=$first, second=$second")
            // Only Height and Weight show a unit suffix.
            val suffix = when (first) {
                "Height" -> "cm"
                "Weight" -> "kg"
                else -> null
            }
            // Each item must be in itemsByName before the setValue calls below look it up.
            val item = EditIntroduceItem(first, second, 1, suffix, context!!)
            item.tag = first
            itemsByName[first] = item
            view.findViewById<LinearLayout>(R.id.selectors).addView(item)
        }
        findIntroduceItem("Age").setValue(userInfo.age.toString())
        // A missing value is shown as an empty field.
        findIntroduceItem("Weight").setValue(userInfo.weight ?: "")
        findIntroduceItem("Height").setValue(userInfo.height ?: "")
        findIntroduceItem("Education").setValue(userInfo.education ?: "")
        findIntroduceItem("Occupation").setValue(userInfo.occupation ?: "")
        findIntroduceItem("Region").setValue(userInfo.region ?: "")

        val interest = userInfo.getInterestList()
        interestChips.clear()
        // Only hobbies from ProfileOptions get a chip, so saved interests outside that list are
        // dropped on the next save.
        for (hobby in ProfileOptions.hobbies) {
            val text = interest.contains(hobby)
            val chip = IntroduceChipText(hobby, text, context = context!!)
            interestChips.add(chip)
            val flow = view.findViewById<FlowLayout>(R.id.flowInterest)
            flow.addView(chip)
        }
        val objective = userInfo.getImpressionList()
        objectiveChips.clear()
        for (tag in ProfileOptions.datingTags) {
            val selected = objective.contains(tag)
            val chip = IntroduceChipText(tag, selected, context = context!!)
            objectiveChips.add(chip)
            val flowObjectives = view.findViewById<FlowLayout>(R.id.flowObjectives)
            flowObjectives.addView(chip)
        }
    }

}
