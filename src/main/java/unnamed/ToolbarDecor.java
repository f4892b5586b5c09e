/*
 * Declares three void operations on a toolbar decor; implementers supply the behaviour.
 */
package unnamed;

/** An action-bar-like decor on a toolbar: a(bits) applies display options, b() the nav description, c() the logo. */
public interface ToolbarDecor {
    void a(int displayOptions);

    void b();

    void c();
}
