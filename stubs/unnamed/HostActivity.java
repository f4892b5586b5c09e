package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host UI framework's activity: on create it lets the activity open its method
 * channels, which the UI side then reaches by name.
 */
public class HostActivity extends Activity {
    public final Map<String, PlatformChannel> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureChannels();
    }

    /** Where the activity opens its channels to the UI side. */
    protected void configureChannels() {
    }

    protected final PlatformChannel openChannel(String name) {
        PlatformChannel channel = new PlatformChannel();
        channels.put(name, channel);
        return channel;
    }
}
