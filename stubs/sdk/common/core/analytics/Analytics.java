// Stand-in for the splash ad SDK's analytics (not served here): records each event.
package sdk.common.core.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final List<String> events = new ArrayList<>();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(String event) {
        events.add(event);
        System.out.println("Analytics: " + event);
    }
}
