/*
 * Runs the app under Robolectric the way a launcher would, with no assertions. It resolves the
 * launch intent and builds each activity that a started intent names, one after another. The
 * previous activity is paused and stopped before the next is built. The main looper is advanced by
 * hand in 100 ms steps until the time from the seconds property runs out, because Robolectric's
 * paused looper runs posted work only when idled.
 */
package prinotor.custom.pydtf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: Robolectric stands in for the device. Run it with
 * {@code mvn test -Dtest=AppStart -Dseconds=60}; it launches the app as the launcher would, follows each
 * activity that one starts, and keeps the app running (the page is served meanwhile) for that many seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        // What the application logged before this method ran, then the log as it comes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("application: " + context.getClass().getName());
        // Resolves to the activity with the launcher intent filter; AppTest checks that this is
        // FlashActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> current = null;
        // With the default of 60 the deadline is 60,000 ms from now; -Dseconds=10 gives 10,000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 60);
        while (System.currentTimeMillis() < end) {
            // A null intent means nothing new was started in the last step, so the current
            // activity keeps running.
            if (intent != null) {
                if (current != null) {
                    current.pause().stop();
                    // Only a finishing activity is destroyed. One that merely started another
                    // stays stopped, as it would on a back stack.
                    if (current.get().isFinishing()) {
                        current.destroy();
                    }
                }
                System.out.println("starting " + intent.getComponent().getClassName());
                // setup runs create, start, postCreate, resume and visible, so the new activity
                // ends up in the foreground.
                current = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            }
            // The real sleep gives the server's own threads time to run. idleFor then runs the
            // main-looper tasks due within the next 100 ms, such as a 3000 ms countdown.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each start is handled once.
            intent = shadowOf(current.get()).getNextStartedActivity();
        }
        System.out.println("stopping " + current.get().getClass().getName());
        current.pause().stop().destroy();
        // Runs the work that destroy posted before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
