/*
 * Declares one text-rewriting step; scrub takes the shown text first, then the typed text.
 */
package sqip.internal.scrubbing;

/**
 * Turns what the user typed into what the field shows, given what it showed before.
 */
public interface Scrubber {
    String scrub(String current, String newText);
}
