// Stand-in for `logcat -v time` where there is none (the Robolectric host): copies the lines that
// Robolectric's ShadowLog records to the log file, stamped when copied. Without ShadowLog: nothing.
package com.zalvomex.stubs;

import android.util.Log;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogReader extends Thread {
  private static final String LEVELS = "??VDIWEA";

  private final File target;

  public LogReader(File target) {
    super("LogReader");
    this.target = target;
    setDaemon(true);
  }

  @Override
  public void run() {
    SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    try (Writer out = new FileWriter(target, true)) {
      Class<?> shadowLog = Class.forName("org.robolectric.shadows.ShadowLog");
      int seen = 0;
      while (!isInterrupted()) {
        List<?> logs = (List<?>) shadowLog.getMethod("getLogs").invoke(null);
        if (logs.size() < seen) {
          seen = 0;
        }
        for (Object item : logs.subList(seen, logs.size())) {
          int type = item.getClass().getField("type").getInt(item);
          // Unlike logcat -v time, which writes tag(pid) before the message, these lines carry no
          // process id.
          out.write(time.format(new Date()) + " " + LEVELS.charAt(type & 7) + "/" + field(item, "tag")
              + ": " + field(item, "msg") + "\n");
        }
        seen = logs.size();
        out.flush();
        Thread.sleep(500);
      }
    } catch (InterruptedException e) {
      // stopped
    } catch (ReflectiveOperationException | IOException e) {
      Log.w("LogReader", "no log to read here", e);
    }
  }

  private static Object field(Object item, String name) throws ReflectiveOperationException {
    return item.getClass().getField(name).get(item);
  }
}
