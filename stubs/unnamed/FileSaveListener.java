package unnamed;

/** Stand-in for the host framework's file-saver plugin: reports a save to the caller's MethodResult. */
public final class FileSaveListener {
    private final MethodResult result;

    public FileSaveListener(MethodResult result) {
        this.result = result;
    }

    public void onSaved(String path) {
        result.success(path);
    }

    public void onError(String message, String detail) {
        result.error("save_failed", message, detail);
    }
}
