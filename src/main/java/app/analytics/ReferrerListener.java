/*
 * Receives the install referrer connection result and acts on it. On success it reads the referrer
 * string, starts a background tracking coroutine with it, marks the lookup as done in the default
 * store and closes the connection. On the failure codes it logs and closes the connection without
 * marking, so FirebaseTracker.checkInstallReferrer tries again on a later call.
 */
package app.analytics;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.im.sdk.common.storage.MmkvStore;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;

public final class ReferrerListener implements InstallReferrerStateListener {

  public final InstallReferrerClient referrerClient;
  public final Context context;

  public ReferrerListener(InstallReferrerClient referrerClient, Context context) {
    this.referrerClient = referrerClient;
    this.context = context;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    // Codes 0, 1 and 2 are handled as logged below; any other code matches no case and nothing is
    // done.
    switch (responseCode) {
      case 0:
        Log.d("REFERRER", "InstallReferrerResponse.OK");
        ReferrerDetails response;
        try {
          response = this.referrerClient.getInstallReferrer();
        } catch (RemoteException exception) {
          Log.e("REFERRER", exception.getLocalizedMessage(), exception);
          this.referrerClient.endConnection();
          return;
        }
        String referrerUrl = response.getInstallReferrer();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO().plus(JobKt.Job(null)), CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new TrackInstallReferrer(referrerUrl).invoke((kotlin.coroutines.Continuation) continuation));
        MmkvStore companion = MmkvStore.INSTANCE;
        // Set right after the launch, without waiting for the tracking coroutine to finish.
        companion.defaultStore().putBoolean("is_install_referrer_checked", true);
        this.referrerClient.endConnection();
        return;
      case 1:
        Log.e("REFERRER", "SERVICE_UNAVAILABLE");
        this.referrerClient.endConnection();
        return;
      case 2:
        Log.e("REFERRER", "FEATURE_NOT_SUPPORTED");
        this.referrerClient.endConnection();
        return;
    }
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
    Log.d("REFERRER", "onInstallReferrerServiceDisconnected");
  }
}
