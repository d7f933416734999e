/*
 * Implements Tracker on top of Firebase Analytics and the Play install referrer. init stores a
 * FirebaseAnalytics handle in a static field that track reads later, so events tracked before init
 * are converted into a Bundle but then dropped. checkInstallReferrer reads a persisted flag and,
 * when it is unset, launches ReferrerCheckTask. That task hands off to ReferrerListener, which
 * sets the flag only after a successful lookup.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.im.sdk.common.base.AppContext;
import app.im.sdk.common.storage.MmkvStore;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.SupervisorKt;

import java.util.Map;

public final class FirebaseTracker implements Tracker {

  public static final FirebaseTracker instance = new FirebaseTracker();
  public static FirebaseAnalytics analytics;

  @Override
  public void track(String eventName, Map<String, Object> params) {

    Bundle bundle = new Bundle();
    // Each entry is copied by its runtime type. Types without a branch here, such as Short, fall
    // through to toString, so a Short 3 is logged as the string "3".
    for (Map.Entry<String, Object> item : params.entrySet()) {
      Object value = item.getValue();
      String key = item.getKey();

      if (value instanceof Double) {
        bundle.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof Integer) {
        bundle.putInt(key, ((Number) value).intValue());
      } else if (value instanceof Long) {
        bundle.putLong(key, ((Number) value).longValue());
      } else if (value instanceof Float) {
        bundle.putFloat(key, ((Number) value).floatValue());
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else if (value instanceof String) {
        bundle.putString(key, (String) value);
      } else {
        bundle.putString(key, value.toString());
      }
    }

    if (analytics != null) {
      analytics.logEvent(eventName, bundle);
    }
  }

  /**
   * Starts a one-time install referrer lookup unless it has already been recorded.
   */
  @Override
  public void checkInstallReferrer(Context context) {
    MmkvStore companion = MmkvStore.INSTANCE;
    // Only ReferrerListener writes this flag true, and only after a successful fetch, so a failed
    // lookup is repeated on a later call.
    if (!companion.defaultStore().getBoolean("is_install_referrer_checked", false)) {
      InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)), CoroutineStart.DEFAULT, new ReferrerCheckTask(context, referrerClient, null));
    }
  }

  @Override
  public void init(AppContext appContext, String programId) {
    // Both arguments are ignored; the default FirebaseApp supplies the context.
    analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
  }
}
