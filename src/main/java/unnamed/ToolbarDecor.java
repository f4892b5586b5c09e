package unnamed;

/** An action-bar-like decor on a toolbar, driven by display-option bits. */
public interface ToolbarDecor {
    /** Sets the display-option bits and applies those that changed. */
    void a(int displayOptions);

    /** Applies the navigation content description. */
    void b();

    /** Applies the logo or icon. */
    void c();
}
