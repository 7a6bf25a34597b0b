// Stand-in for the splash ad SDK's ad type (not served here): what a listener is handed.
package sdk.common.ads;

public interface Ad {
}
