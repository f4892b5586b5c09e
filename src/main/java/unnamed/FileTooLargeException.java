package unnamed;

import java.io.IOException;

/** A shared file passed the size limit while being copied. */
public final class FileTooLargeException extends IOException {
}
