package sqip.flutter.internal;

public class CardEntryModule {
    public static void a(sqip.CardEntryActivityResult result, unnamed.ResultHandler handler) {
    }
}
