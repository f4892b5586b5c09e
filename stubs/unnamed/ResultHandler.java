package unnamed;

/** Stand-in for the host UI framework: the reply handed to a plugin module. */
public interface ResultHandler extends ReplyCallback {
}
