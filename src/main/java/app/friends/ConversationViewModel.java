/*
 * Holds the conversation list's state for a screen: a LiveData for status text, a LiveData for the
 * loaded users, a page counter, a backing list and a Mutex that starts unlocked. It has no
 * methods, so the code that uses it reads and writes these fields directly.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.user.UserInfo;
import app.parcel.ParcelableString;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ConversationViewModel extends ViewModel {

    public final MutableLiveData<ParcelableString> stateLiveData = new MutableLiveData<>();
    public final Mutex mutex = MutexKt.Mutex(false);
    public final MutableLiveData<List<UserInfo>> itemsLiveData = new MutableLiveData<>();
    public int page;

    public final List<UserInfo> items = new ArrayList<>();

}
