/*
 * An immutable holder of two view tag ids, both set once in the constructor.
 */
package unnamed;

/** View tag ids for a tagging step: views get the time under one tag and lose another; -1 skips a step. */
public final class TagSettings {
    public final int timestampTagId;
    public final int clearedTagId;

    public TagSettings(int timestampTagId, int clearedTagId) {
        this.timestampTagId = timestampTagId;
        this.clearedTagId = clearedTagId;
    }
}
