// Stand-in for the splash ad SDK's UI helpers (not served here): a base view size.
package sdk.support.ui.util;

import android.content.Context;

public final class UiUtils {
    public static final class Screen {
        // 48 dp in pixels.
        public static int getBaseViewSize(Context context) {
            return Math.round(48 * context.getResources().getDisplayMetrics().density);
        }
    }
}
