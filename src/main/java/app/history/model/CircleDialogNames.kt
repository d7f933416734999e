package app.history.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.state.AdapterState
import app.state.DrawStyle
import app.state.LabelStyle
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener
import ui.dialog.CircleDialogFragment
import ui.dialog.DialogBuilder
import ui.dialog.DialogLauncher
import ui.dialog.PaletteConfig

/**
 * The CircleDialog classes and fields under the short names the edit-profile pickers use
 * (`e.n.a.*`, imported as `e`), as the app's own copy of the dialog (ui.dialog, app.state) has them.
 */
internal object CircleDialogNames {
    object n {
        object a {
            fun e() = PaletteConfig()
            fun b() = CircleDialogFragment()
            fun d(builder: DialogBuilder?) = DialogLauncher(builder)

            object v {
                fun d() = DrawStyle()
                fun l() = LabelStyle()
                fun f() = AdapterState()
            }

            object x {
                object b0 {
                    fun p(listener: (View?, Int) -> Boolean) = OnRvItemClickListener(listener)
                }
            }
        }
    }
}

/** The dialog window's settings. */
internal var PaletteConfig.j: DrawStyle
    get() = paddingStart
    set(value) { paddingStart = value }

/** The title. */
internal var PaletteConfig.k: LabelStyle
    get() = title
    set(value) { title = value }

/** The item list. */
internal var PaletteConfig.p: AdapterState
    get() = items
    set(value) { items = value }

/** The item click listener. */
internal var PaletteConfig.e: OnRvItemClickListener?
    get() = itemClickListener
    set(value) { itemClickListener = value }

/** A flag of the library's params that the app's copy of the dialog has no use for. */
internal var PaletteConfig.E: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

/** The title's text. */
internal var LabelStyle.a: String?
    get() = text
    set(value) { text = value }

/** The list's items. */
internal var AdapterState.a: Any?
    get() = payload
    set(value) { payload = value }

/** The list's layout manager. */
internal var AdapterState.k: RecyclerView.LayoutManager?
    get() = layoutManager
    set(value) { layoutManager = value }

/** The dialog's settings. */
internal var CircleDialogFragment.A0: PaletteConfig?
    get() = params
    set(value) { params = value }

/** The dialog the launcher shows. */
internal var DialogLauncher.a: CircleDialogFragment
    get() = dialog
    set(value) { dialog = value }
