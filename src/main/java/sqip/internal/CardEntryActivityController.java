package sqip.internal;

public class CardEntryActivityController {
    public static void a(CardEntryActivityController controller, CardEntryResult result) {
    }
}
