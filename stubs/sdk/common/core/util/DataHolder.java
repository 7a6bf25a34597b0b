// Stand-in for the splash ad SDK's value holder (not served here).
package sdk.common.core.util;

public class DataHolder<T> {
    public T data;
}
