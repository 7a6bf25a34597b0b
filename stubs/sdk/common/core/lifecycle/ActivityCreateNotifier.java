// Stand-in for the splash ad SDK's create notifier (not served here): holds an optional listener.
package sdk.common.core.lifecycle;

public enum ActivityCreateNotifier {
    INSTANCE;

    public ActivityCreateListener listener;
}
