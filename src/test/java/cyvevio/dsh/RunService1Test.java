/*
 * Runs runservice1 under Robolectric and checks when it restarts main, using the file DSHRun1.dsh
 * in the external root. writeRun sets that file's text and modification time, and tick advances
 * the main looper ten seconds and reads the text back. Each test therefore sets up a state, lets
 * the service run, and inspects what it left. Each test calls NewProcess.start first. A stale file
 * is expected to lead to a restart, a toast and a new timestamp. A file holding 0, an existing
 * nokiosk1.dsh, or a recent timestamp is expected to leave the app alone.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunService1Test {
    private static File file(String name) {
        return new File(Common.File.getDirRootExternal(), name);
    }

    private static void writeRun(String text, long time) throws Exception {
        Files.write(file("DSHRun1.dsh").toPath(), text.getBytes());
        // Files.write stamps the file with the current time, so the modification time is set back
        // afterwards to match the given value.
        file("DSHRun1.dsh").setLastModified(time);
    }

    private static String tick() throws Exception {
        // Ten seconds of main-looper time runs whatever the service posted in that span, and only
        // then is the file read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return new String(Files.readAllBytes(file("DSHRun1.dsh").toPath()));
    }

    @Test
    public void staleRunFileRestartsAppAndStartSchedulesNextStart() throws Exception {
        NewProcess.start();
        // One minute old, both in its text and in its timestamp.
        long stale = System.currentTimeMillis() - 60000;
        writeRun(Long.toString(stale), stale);
        long before = System.currentTimeMillis();
        Robolectric.buildService(runservice1.class).create().startCommand(0, 0);
        long after = System.currentTimeMillis();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The next alarm must fall exactly 120000 ms (two minutes) after startCommand; before and
        // after bracket the call because its exact moment is unknown.
        assertTrue(alarm.triggerAtTime >= before + 120000 && alarm.triggerAtTime <= after + 120000);
        // StartServiceAt in the stubs builds the receiver name as <service>$<simple name>_BR, so
        // the alarm must target runservice1$runservice1_BR.
        assertEquals(runservice1.runservice1_BR.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The stale number must have been replaced by a time taken during this test.
        long written = Long.parseLong(tick());
        assertTrue(written >= before && written <= System.currentTimeMillis());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main.class.getName(), started.getComponent().getClassName());
        assertEquals("Restarting MyEyes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroNoKioskOrFreshFileKeepTheApp() throws Exception {
        NewProcess.start();
        Robolectric.buildService(runservice1.class).create().startCommand(0, 0);
        long now = System.currentTimeMillis(), stale = now - 60000;
        // A stale timestamp with the text 0 must leave the text untouched.
        writeRun("0", stale);
        assertEquals("0", tick());
        writeRun(Long.toString(stale), stale);
        // An empty nokiosk1.dsh is enough: its presence alone must stop the restart of a stale
        // file.
        Files.write(file("nokiosk1.dsh").toPath(), new byte[0]);
        assertEquals(Long.toString(stale), tick());
        // Removed so that the last case depends only on the file being recent.
        file("nokiosk1.dsh").delete();
        writeRun(Long.toString(now), now);
        assertEquals(Long.toString(now), tick());
        // None of the three cases may have started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
