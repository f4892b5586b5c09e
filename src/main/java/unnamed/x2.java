package unnamed;

import sqip.internal.GooglePayGraph;

/** The initializers that need GooglePayGraph: id 10 makes the graph. */
public final class x2 extends LazyInitializer {
    public x2(int id) {
        super(id);
    }

    @Override
    public Object invoke() {
        return id == 10 ? GooglePayGraph.Companion.obtainInstance() : super.invoke();
    }
}
