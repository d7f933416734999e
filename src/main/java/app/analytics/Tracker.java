/*
 * Contract for an analytics backend: initialization, event tracking with a loose parameter map,
 * and install-referrer lookup.
 */
package app.analytics;

import android.content.Context;

import app.im.sdk.common.base.AppContext;

import java.util.Map;

public interface Tracker {

  void track(String eventName, Map<String, Object> params);
  void checkInstallReferrer(Context context);
  void init(AppContext scopedApp, String programId);
}
