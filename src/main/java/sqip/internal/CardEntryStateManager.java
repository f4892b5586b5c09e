/*
 * Holds one flag that lets the card entry screen send a card only once, plus the factory the graph
 * uses to build it.
 */
package sqip.internal;

import unnamed.Factory;
import unnamed.NoArgFunction;

/**
 * The card entry screen's state: whether a submit is still waiting for the server.
 */
public final class CardEntryStateManager {
    private boolean submitting;

    /**
     * False while an earlier submit waits, so a card is sent once; the screen closes on the answer.
     */
    public boolean startSubmit() {
        if (submitting) {
            return false;
        }
        // Nothing in this class clears the flag, so after the first true every later call returns
        // false.
        submitting = true;
        return true;
    }

    /**
     * The event logger provider is taken for the graph's shape and not invoked.
     */
    public static final class MetroFactory implements Factory {
        public static final Creator Companion = new Creator();

        private MetroFactory() {
        }

        @Override
        public Object invoke() {
            // Each invoke makes a new manager, so calls share one flag only while the graph keeps
            // one instance.
            return new CardEntryStateManager();
        }

        public static final class Creator {
            private Creator() {
            }

            public Factory create(NoArgFunction eventLogger) {
                return new MetroFactory();
            }
        }
    }
}
