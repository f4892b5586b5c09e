package unnamed;

import android.print.PrintJob;

/** Stand-in for the host framework's printing plugin: one print job and the plugin it reports to. */
public final class PrintTask {
    public final PrintPlugin plugin;
    public final PrintJob printJob;

    public PrintTask(PrintPlugin plugin, PrintJob printJob) {
        this.plugin = plugin;
        this.printJob = printJob;
    }
}
