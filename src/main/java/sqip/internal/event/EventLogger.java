package sqip.internal.event;

public interface EventLogger {
    final class Real implements EventLogger {
        public static void a(Real real, java.util.ArrayList events) {
        }
    }
}
