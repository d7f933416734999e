package app.crash;

import android.os.Process;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import app.analytics.Identity;
import pub.fury.uuid.AnalyticsHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Collects information about a crash. */
public final class CrashInfoCollector extends CrashReport.CrashHandleCallback {
  /**
   * Set once in the constructor; read on every crash of type 0.
   */
  public final Identity userInfo;

  /** @param userInfo Information about the current user. */
  public CrashInfoCollector(Identity userInfo) {
    this.userInfo = userInfo;
  }

  /**
   * @param errorType The crash error type.
   * @param errorMsg The crash error message.
   * @param errorStack The crash error stack trace.
   * @return A Map containing additional information about the crash.
   */
  @Override
  public Map<String, String> onCrashHandleStart(int crashType,
      String errorType, String errorMsg, String errorStack) {
    var info = new LinkedHashMap<String, String>();

    // Only crashType 0 gets entries; any other type returns an empty map and logs nothing.
    if (crashType == 0) {
      final Long userId = userInfo.getUserId();
      // A missing user ID is reported as 0 rather than as the text null.
      info.put("userId", String.valueOf(userId != null ? userId : 0L));
      info.put("sid", String.valueOf(userInfo.getSid()));
      info.put("isVip", String.valueOf(userInfo.isVip()));

      final var analyticsInfo = AnalyticsHolder.info;
      // Empty string when the holder or its gaId is null, so the key always has a value.
      final var gaId = analyticsInfo != null && analyticsInfo.gaId != null ? analyticsInfo.gaId : "";
      info.put("gaId", gaId);

      info.put("errorType", errorType);
      info.put("errorMessage", errorMsg);

      // Substring match, so a fully qualified name such as java.lang.OutOfMemoryError also
      // matches.
      if (errorType.contains("OutOfMemoryError")) {
        // calculate open files
        final var fdPath = "/proc/" + Process.myPid() + "/fd";
        final var fdDir = new File(fdPath);
        // Each entry under /proc/<pid>/fd is one open descriptor. listFiles gives null if the
        // directory can't be listed, which is counted as 0.
        final var files =  fdDir.listFiles();
        info.put("openFileNum", String.valueOf(files != null ? files.length : 0));

        // find thread count
        final var lines = new ArrayList<String>();
        try (var reader = new BufferedReader(new InputStreamReader(
                   new FileInputStream(new File("/proc/" + Process.myPid() + "/status")),
            StandardCharsets.UTF_8), 8192)) {
          String line;
          while ((line = reader.readLine()) != null) {
            lines.add(line);
          }
        } catch (IOException e) {
          // the status file could not be read, so threadNum is left empty
          Log.e("CRASH", "cannot read process status", e);
        }
        // Stays empty if no line starts with Threads:, which makes threadNum an empty string.
        var threadLine = "";
        for (String line : lines) {
          if (line.startsWith("Threads:")) {
            threadLine = line;
            break;
          }
        }
        // Example: "Threads:\t42" gives "42" after trim.
        final var delimiterIndex = threadLine.indexOf("Threads:");
        final var threadCount = (delimiterIndex == -1
            ? threadLine
            : threadLine.substring(delimiterIndex + "Threads:".length())).trim();
        info.put("threadNum", threadCount);

        // also find memory used
        final var maxMem = Runtime.getRuntime().maxMemory();
        // Bytes to MiB with truncation: 268435456 gives 256, and 1048575 gives 0.
        info.put("vmMemMax", String.valueOf(maxMem / 1024 / 1024));
        // Heap currently reserved minus its free part, so this is the part in use and never
        // exceeds totalMemory.
        final var usedMem = Runtime.getRuntime().totalMemory() -
            Runtime.getRuntime().freeMemory();
        info.put("vmMemUsed", String.valueOf(usedMem / 1024 / 1024));
      }

      for (Map.Entry<String, String> stringStringEntry : info.entrySet())
          Log.e("CRASH", stringStringEntry.getKey() + "=" + stringStringEntry.getValue());
    }
    return info;
  }

  /**
   * @param errorType The crash error type.
   * @param errorMsg The crash error message.
   * @param errorStack The crash error stack trace.
   * @return The bytes of extra data to be reported with the crash.
   */
  @Override
  public byte[] onCrashHandleStart2GetExtraDatas(int crashType,
      String errorType, String errorMsg, String errorStack) {
    // Returns null if encoding throws, because the exception is dropped.
    byte[] extraData = null;
    try {
      extraData = "Extra data.".getBytes(Charset.forName("UTF-8"));
    } catch (Exception e) { }
    return extraData;
  }
}
