// Stand-in for the splash ad SDK's splash lock (not served here): a plain object.
package sdk.common.ads.model;

public class SplashLock {
}
