// Stands in for AppCompat's action menu presenter, the type of the toolbar decor's field m.
package androidx.appcompat.widget;

public class a {
}
