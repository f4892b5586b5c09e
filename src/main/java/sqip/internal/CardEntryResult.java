package sqip.internal;

public class CardEntryResult {
}
