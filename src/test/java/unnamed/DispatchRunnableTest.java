/*
 * Exercises DispatchRunnable, which these tests build from an action number, a target and an
 * argument, and run on the main looper. The action number chooses what is done with the target:
 * registering a back dispatcher, finishing transitions, or delivering file, print and font
 * results. post queues one such runnable and drains the main looper, so its effects are visible
 * once post returns. RecordingResult gathers the replies sent by the file and print actions. Other
 * tests cover TaskQueue, the job service and the two-argument DispatchRunnable used with
 * TransitionHelper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.print.*;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.ResourcesCompat$FontCallback;
import androidx.fragment.app.f0;
import androidx.fragment.app.g;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * The whole main looper is drained, so work posted by the runnable itself also runs before
     * post returns.
     */
    private static void post(int action, Object target, Object argument) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(action, target, argument));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queueStartsNextTaskAfterEachEvenWhenOneThrows() {
        List<Runnable> started = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // The queue hands each task to started::add only when it may begin. Running that Runnable
        // starts the next task.
        TaskQueue queue = new TaskQueue(started::add);
        queue.execute(() -> ran.add("a"));
        queue.execute(() -> { throw new IllegalStateException(); });
        queue.execute(() -> ran.add("c"));
        // Only the first task is handed out until it finishes.
        assertEquals(1, started.size());
        started.get(0).run();
        // The throwing task still hands out its successor, which is why started.get(2) exists
        // after the exception.
        assertThrows(IllegalStateException.class, started.get(1)::run);
        started.get(2).run();
        assertEquals(List.of("a", "c"), ran);
        assertEquals(3, started.size());
    }

    @Test
    public void backPressesGoToDispatcherOnceActivityIsCreated() {
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        int[] presses = {0};
        // Action 3 is posted before setup, while the activity is not yet created. The press below
        // shows that the dispatcher was still attached.
        post(3, controller.get(), new OnBackPressedDispatcher(() -> presses[0]++));
        controller.setup();
        BaseActivity activity = controller.get();
        // Invoking the window's top back callback reaches the dispatcher's lambda exactly once.
        activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher()
                .getTopCallback().onBackInvoked();
        assertEquals(1, presses[0]);
    }

    @Test
    public void transitionsCompleteAndMeasure() {
        // Verbose logging for FragmentManager makes its messages visible through ShadowLog.
        ShadowLog.setLoggable("FragmentManager", Log.VERBOSE);
        g fade = new g();
        g slide = new g();
        int[] done = {0};
        f0 operation = new f0(List.of(fade, slide), () -> done[0]++);
        // After action 4 for only one of the two entries the callback has not run. Posting it for
        // the other brings done to 1.
        post(4, operation, fade);
        assertEquals(0, done[0]);
        post(4, operation, slide);
        assertEquals(1, done[0]);
        assertEquals("Transition for operation " + operation + " has completed",
                ShadowLog.getLogsForTag("FragmentManager").get(1).msg);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(100, 50));
        shadowOf(Looper.getMainLooper()).idle();
        view.offsetLeftAndRight(10);
        Rect rect = new Rect();
        // The view is 100 x 50 and shifted 10 px right inside its parent, so the rect is the
        // parent's screen position plus (10, 0) to (110, 50).
        new DispatchRunnable(new TransitionHelper(), view, rect).run();
        int[] at = new int[2];
        ((View) view.getParent()).getLocationOnScreen(at);
        assertEquals(new Rect(at[0] + 10, at[1], at[0] + 110, at[1] + 50), rect);
    }

    @Test
    public void fileSaveAndPickResultsReachCaller() {
        RecordingResult result = new RecordingResult();
        // Action 7 replies with the saved Uri's path. Action 8 turns the IOException into a
        // save_failed error carrying its message.
        post(7, new FileSaveListener(result), Uri.parse("file:///sdcard/a.pdf"));
        post(8, new FileSaveListener(result), new IOException("disk full"));
        post(9, new FilePickResult(result), List.of("/sdcard/b.png"));
        RecordingResult tooBig = new RecordingResult() {
            @Override
            public void success(Object files) {
                throw new OutOfMemoryError();
            }
        };
        // Action 12 calls success. When that throws OutOfMemoryError, the reply becomes an
        // out_of_memory error with null details.
        post(12, new FilePickResult(tooBig), List.of("/sdcard/huge.bin"));
        assertEquals(List.of("/sdcard/a.pdf", "error save_failed Error while saving file disk full",
                List.of("/sdcard/b.png")), result.replies);
        assertEquals(List.of("error out_of_memory Selected files are too large to load into memory. null"),
                tooBig.replies);
    }

    @Test
    public void jobFinishesWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // The service gets a null job parameter here. After idling, the job has finished without
        // asking to be rescheduled.
        service.onStartJob(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    private static PrintJob job(int state) throws Exception {
        PrintJobInfo info = new PrintJobInfo();
        info.setState(state);
        Constructor<PrintJob> c = PrintJob.class.getDeclaredConstructor(PrintJobInfo.class, PrintManager.class);
        c.setAccessible(true);
        // Every call on the proxy returns info, whatever method was called.
        IPrintManager spooler = (IPrintManager) Proxy.newProxyInstance(IPrintManager.class.getClassLoader(),
                new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> info);
        return c.newInstance(info, new PrintManager(RuntimeEnvironment.getApplication(), spooler, 0, 0));
    }

    @Test
    public void printOutcomeFollowsJobState() throws Exception {
        RecordingResult result = new RecordingResult();
        PrintPlugin plugin = new PrintPlugin(result);
        PrintJob[] jobs = {job(PrintJobInfo.STATE_COMPLETED), job(PrintJobInfo.STATE_CANCELED), null,
                job(PrintJobInfo.STATE_QUEUED)};
        List<Boolean> polling = new ArrayList<>();
        for (PrintJob job : jobs) {
            boolean[] states = {true};
            // Action 13 writes into states[0] whether polling should go on. A completed job
            // replies true and a cancelled one false, and both stop polling. A null job replies
            // with an error, and a queued job replies nothing and keeps polling.
            post(13, new PrintTask(plugin, job), states);
            polling.add(states[0]);
        }
        // Action 14 turns the exception into a print_failed error. Its details are true for the
        // existing job and false for a null job.
        post(14, new PrintTask(plugin, jobs[0]), new IOException("spooler gone"));
        post(14, new PrintTask(plugin, null), new IOException("no job"));
        assertEquals(List.of(false, false, false, true), polling);
        assertEquals(List.of(true, false, "error print_failed Unable to print false",
                "error print_failed spooler gone true", "error print_failed no job false"), result.replies);
    }

    @Test
    public void fontAndViewTagsAreApplied() {
        Typeface[] loaded = {null};
        // Action 15 hands the typeface to the callback's onFontRetrieved.
        post(15, new ResourcesCompat$FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                loaded[0] = typeface;
            }
        }, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, loaded[0]);

        View view = new View(RuntimeEnvironment.getApplication());
        int stamp = com.almenex.locksmith_pro.R.string.app_name;
        int cleared = com.almenex.locksmith_pro.R.string.abc_action_bar_up_description;
        view.setTag(cleared, "old");
        // Action 16 stores a Long under the first id and clears the second id's tag.
        post(16, new TagSettings(stamp, cleared), new View[]{view});
        assertTrue(view.getTag(stamp) instanceof Long);
        assertNull(view.getTag(cleared));

        view.setTag(stamp, "kept");
        view.setTag(cleared, "kept");
        // Ids of -1 leave both tags unchanged.
        post(99, new TagSettings(-1, -1), new View[]{view});
        assertEquals("kept", view.getTag(stamp));
        assertEquals("kept", view.getTag(cleared));
    }
}
