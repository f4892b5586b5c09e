/*
 * Id 10 gets the graph's shared instance; every other id falls through to LazyInitializer's
 * switch.
 */
package unnamed;

import sqip.internal.GooglePayGraph;

/** The initializers that need GooglePayGraph: id 10 makes the graph. */
public final class GooglePayLazyInitializer extends LazyInitializer {
    public GooglePayLazyInitializer(int id) {
        super(id);
    }

    @Override
    public Object invoke() {
        return id == 10 ? GooglePayGraph.Companion.obtainInstance() : super.invoke();
    }
}
