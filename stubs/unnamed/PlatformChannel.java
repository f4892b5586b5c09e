package unnamed;

/**
 * Stand-in for the host UI framework's method channel, carrying calls both ways in process: the
 * activity invokes methods on the UI side, and the UI side's calls reach the activity's handler.
 * A call with a null result wants no reply; a call nobody handles is answered "unimplemented".
 */
public final class PlatformChannel {
    public interface Handler {
        void onMethodCall(String method, Object arguments, MethodResult result);
    }

    private Handler activitySide;
    private Handler uiSide;

    public void setMethodCallHandler(Handler handler) {
        activitySide = handler;
    }

    public void setUiHandler(Handler handler) {
        uiSide = handler;
    }

    /** A call from the activity to the UI side. */
    public void invokeMethod(String method, Object arguments, MethodResult result) {
        deliver(uiSide, method, arguments, result);
    }

    /** A call from the UI side to the activity. */
    public void callActivity(String method, Object arguments, MethodResult result) {
        deliver(activitySide, method, arguments, result);
    }

    private static void deliver(Handler handler, String method, Object arguments, MethodResult result) {
        if (handler != null) {
            handler.onMethodCall(method, arguments, result);
        } else if (result != null) {
            result.error("unimplemented", method, null);
        }
    }
}
