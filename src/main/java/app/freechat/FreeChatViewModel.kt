package app.freechat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoginManager
import kotlinx.coroutines.launch

/** Free-chat state of the signed-in user; after a chat is unlocked, [refresh] reloads the user's props (VIP, coins). */
class FreeChatViewModel : ViewModel() {

    fun refresh(context: Context) {
        val loginManager = LoginManager.getInstance(context)
        viewModelScope.launch {
            loginManager.refreshProps()
        }
    }
}
