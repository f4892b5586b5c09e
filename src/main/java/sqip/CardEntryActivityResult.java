package sqip;

public class CardEntryActivityResult {
}
