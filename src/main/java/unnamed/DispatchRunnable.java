/*
 * Runs one deferred callback chosen by action, casting target and argument to the types that case
 * needs. Cases run a queued task and then advance its queue, forward card-entry, file,
 * method-channel and font results, register a back-press lifecycle observer, finish a scheduled
 * job, report print-job outcomes, or tag views. The view-and-rect constructor fixes action 5,
 * while the general constructor lets callers pair any action with matching objects; a mismatch
 * throws ClassCastException when run. Any action outside 0 to 15 falls through to the view-tagging
 * default.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.ResourcesCompat$FontCallback;
import androidx.fragment.app.FragmentManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import sqip.CardEntryActivityResult;
import sqip.flutter.internal.CardEntryModule;
import sqip.internal.CardEntryActivityController;
import sqip.internal.CardEntryResult;
import sqip.internal.event.EventLogger;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Fixes action 5, so run writes the view's on-screen bounds into rect.
     */
    public DispatchRunnable(TransitionHelper transitionHelper, View view, Rect rect) {
        this.action = 5;
        this.target = view;
        this.argument = rect;
    }

    public DispatchRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only action 14 reads completed; it stays true unless that case clears it.
        boolean completed = true;
        switch (this.action) {
            case 0:
                TaskQueue queue = (TaskQueue) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    queue.runNext();
                }
            case 1:
                CardEntryActivityController.a((CardEntryActivityController) target, (CardEntryResult) argument);
                return;
            case 2:
                CardEntryModule.a((CardEntryActivityResult) target, (ResultHandler) argument);
                return;
            case 3:
                BaseActivity activity = (BaseActivity) target;
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) argument;
                // Adds a lifecycle observer built from the dispatcher and the activity.
                activity.getLifecycle().addObserver(new LifecycleAction(0, onBackPressedDispatcher, activity));
                return;
            case 4:
                androidx.fragment.app.f0 operation = (androidx.fragment.app.f0) target;
                androidx.fragment.app.g signal = (androidx.fragment.app.g) argument;
                // The message is built only when verbose logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(signal);
                return;
            case 5:
                TransitionHelper.getBoundsOnScreen((View) target, (Rect) argument);
                return;
            case 6:
                EventLogger.Real.a((EventLogger.Real) target, (ArrayList) argument);
                return;
            case 7:
                ((FileSaveListener) target).onSaved(((Uri) argument).getPath());
                return;
            case 8:
                ((FileSaveListener) target).onError("Error while saving file", ((IOException) argument).getMessage());
                return;
            case 9:
                ((FilePickResult) target).result.success(argument);
                return;
            case 10:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // false tells the scheduler that the job needs no reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 11:
                Map map = (Map) target;
                ReplyCallback replyCallback = (ReplyCallback) argument;
                // A null map is reported as an error with code unreadable instead of as a success.
                if (map == null) {
                    replyCallback.error("unreadable", null, null);
                    return;
                } else {
                    replyCallback.success(map);
                    return;
                }
            case 12:
                MethodResult result = ((FilePickResult) target).result;
                try {
                    result.success(argument);
                } catch (OutOfMemoryError e) {
                    result.error("out_of_memory", "Selected files are too large to load into memory.", null);
                }
                return;
            case 13:
                PrintTask printTask = (PrintTask) target;
                boolean[] states = (boolean[]) argument;
                PrintPlugin plugin = printTask.plugin;
                PrintJob printJob = printTask.printJob;
                // A missing job counts as failed.
                int state = printJob == null ? PrintJobInfo.STATE_FAILED : printJob.getInfo().getState();
                // Completed, cancelled and failed each report once and clear states[0]; only
                // completed counts as success, and only failed carries a message.
                if (state == PrintJobInfo.STATE_COMPLETED) {
                    plugin.onPrintFinished(printTask, true, null);
                    states[0] = false;
                    return;
                } else if (state == PrintJobInfo.STATE_CANCELED) {
                    plugin.onPrintFinished(printTask, false, null);
                    states[0] = false;
                    return;
                } else if (state == PrintJobInfo.STATE_FAILED) {
                    plugin.onPrintFinished(printTask, false, "Unable to print");
                    states[0] = false;
                    return;
                } else {
                    return;
                }
            case 14:
                PrintTask printTask2 = (PrintTask) target;
                Exception exception = (Exception) argument;
                PrintPlugin plugin2 = printTask2.plugin;
                PrintJob printJob2 = printTask2.printJob;
                // Success is reported only when a job exists and says it completed; the
                // exception's message is passed either way.
                if (printJob2 == null || !printJob2.isCompleted()) {
                    completed = false;
                }
                plugin2.onPrintFinished(printTask2, completed, exception.getMessage());
                return;
            case 15:
                ((ResourcesCompat$FontCallback) target).e((Typeface) argument);
                return;
            default:
                // The default action treats target as tag settings; a tag id of -1 skips that
                // pass.
                TagSettings tagSettings = (TagSettings) target;
                View[] views = (View[]) argument;
                if (tagSettings.timestampTagId != -1) {
                    for (View view : views) {
                        // Each view reads System.nanoTime on its own, so views tagged later get a
                        // later stamp.
                        view.setTag(tagSettings.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagSettings.clearedTagId != -1) {
                    for (View view2 : views) {
                        view2.setTag(tagSettings.clearedTagId, null);
                    }
                    return;
                }
                return;
        }
    }
}
