/*
 * fromCardNumber walks the brands in declaration order and each brand's prefixes in order,
 * returning the first match, so the order of this table decides any overlap. STAR and UNKNOWN have
 * no prefixes, so the loop never picks them; UNKNOWN comes back only as the fallback. The input
 * must hold digits only.
 */
package unnamed;

/**
 * Card brands with the most digits their numbers have, their CVV length and the number prefixes
 * (single values or "low-high" ranges) that identify them.
 */
public enum CardBrand {
    VISA(16, 3, "4"),
    MASTERCARD(16, 3, "51-55", "2221-2720"),
    AMERICAN_EXPRESS(15, 4, "34", "37"),
    DISCOVER(16, 3, "6011", "644-649", "65"),
    DISCOVER_DINERS(14, 3, "300-305", "309", "36", "38-39"),
    JCB(16, 3, "3528-3589"),
    CHINA_UNIONPAY(19, 3, "62", "81"),
    // Numbers are issued in other networks' ranges, so STAR is only ever set, never detected.
    STAR(15, 3),
    UNKNOWN(19, 3);

    private final int maxLength;
    private final int cvvLength;
    private final String[] prefixes;

    CardBrand(int maxLength, int cvvLength, String... prefixes) {
        this.maxLength = maxLength;
        this.cvvLength = cvvLength;
        this.prefixes = prefixes;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getCvvLength() {
        return cvvLength;
    }

    /**
     * The brand whose prefix starts the given digits, or UNKNOWN.
     */
    public static CardBrand fromCardNumber(String digits) {
        // Each brand's listed prefixes are tried before the next brand is considered.
        for (CardBrand brand : values()) {
            for (String prefix : brand.prefixes) {
                // A single value splits into one element, so the low and high bounds are the same;
                // "51-55" gives 51 and 55.
                String[] range = prefix.split("-");
                int length = range[0].length();
                // A number shorter than a prefix skips it: "5" cannot match "51-55", and an empty
                // string ends as UNKNOWN.
                if (digits.length() < length) {
                    continue;
                }
                // Takes as many leading digits as the low bound has. For "2223..." against
                // "2221-2720" that is 2223, inside the range, so MASTERCARD. A non-digit character
                // throws NumberFormatException.
                int start = Integer.parseInt(digits.substring(0, length));
                if (start >= Integer.parseInt(range[0])
                        && start <= Integer.parseInt(range[range.length - 1])) {
                    return brand;
                }
            }
        }
        return UNKNOWN;
    }
}
