package unnamed;

/** Only selects a constructor; always passed as null. */
public final class qk {
    private qk() {
    }
}
