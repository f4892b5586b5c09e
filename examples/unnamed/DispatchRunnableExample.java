/*
 * Queues work on the main looper the way its posters do: three TaskQueue jobs, DispatchRunnable
 * actions 7, 12, 13 and 16, and a started JobInfoSchedulerService. Nothing runs until the looper
 * is idled. The prints then report each caller's reply, the job's finished and reschedule flags
 * and the tag stamped on a view.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posts a few DispatchRunnable tasks as their posters do and prints what each did. */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableExample {
    @Test
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        // The queue hands its jobs to main::post, so they run in the main looper's order along
        // with the posts below.
        TaskQueue queue = new TaskQueue(main::post);
        for (String name : new String[]{"first", "second", "third"}) {
            queue.execute(() -> System.out.println("0  queue runs " + name));
        }
        RecordingResult caller = new RecordingResult();
        main.post(new DispatchRunnable(7, new FileSaveListener(caller), Uri.parse("file:///sdcard/Download/invoice.pdf")));
        main.post(new DispatchRunnable(12, new FilePickResult(caller), List.of("/sdcard/DCIM/key.jpg")));
        main.post(new DispatchRunnable(13, new PrintTask(new PrintPlugin(caller), null), new boolean[]{true}));
        JobInfoSchedulerService job = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        job.onStartJob(null);
        View view = new View(RuntimeEnvironment.getApplication());
        // The key is app_name's resource id, the same id used to read the tag back below.
        main.post(new DispatchRunnable(16, new TagSettings(com.almenex.locksmith_pro.R.string.app_name, -1),
                new View[]{view}));
        shadowOf(Looper.getMainLooper()).idle();
        // Replies are read by position, so they must arrive in post order: 7, then 12, then 13.
        System.out.println("7  file saved, caller gets " + caller.replies.get(0));
        System.out.println("12 files picked, caller gets " + caller.replies.get(1));
        System.out.println("13 print job missing, caller gets " + caller.replies.get(2));
        System.out.println("10 job finished: " + shadowOf(job).getIsJobFinished() + ", rescheduled: "
                + shadowOf(job).getIsRescheduleNeeded());
        System.out.println("16 view stamped at " + view.getTag(com.almenex.locksmith_pro.R.string.app_name) + " ns");
    }
}
