package unnamed;

/** Stand-in for the host framework's file-picker plugin: the caller's result that picked files go to. */
public final class FilePickResult {
    public final MethodResult result;

    public FilePickResult(MethodResult result) {
        this.result = result;
    }
}
