package unnamed;

/**
 * Stand-in for the host framework's printing plugin: reports a print job's end to the caller's
 * MethodResult, as success(completed) or, with an error message, error("print_failed").
 */
public final class PrintPlugin {
    private final MethodResult result;

    public PrintPlugin(MethodResult result) {
        this.result = result;
    }

    public void onPrintFinished(PrintTask task, boolean completed, String error) {
        if (error == null) {
            result.success(completed);
        } else {
            result.error("print_failed", error, completed);
        }
    }
}
