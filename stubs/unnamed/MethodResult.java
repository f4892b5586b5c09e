package unnamed;

/** Stand-in for the host UI framework: the reply to a method-channel call. */
public interface MethodResult extends ResultHandler {
}
