// Stands in for AppCompat's action menu presenter, the type of the toolbar decor's field m;
// the decor uses none of its members.
package androidx.appcompat.widget;

public class a {
}
