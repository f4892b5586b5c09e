package unnamed;

/**
 * Stand-in for the host UI framework's reply to a channel call: answered once, with a result or
 * an error.
 */
public interface ReplyCallback {
    void success(Object result);

    void error(String code, String message, Object details);
}
