/*
 * Keeps each MethodResult reply in arrival order, so a test can compare the whole sequence with
 * one assertEquals. Null details appear as the word null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the replies it gets: a success's value, or "error code message details". */
public class RecordingResult implements MethodResult {
    public final List<Object> replies = new ArrayList<>();

    @Override
    public void success(Object result) {
        replies.add(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        replies.add("error " + code + " " + message + " " + details);
    }
}
