// Stand-in for the splash ad SDK's activity-created hook (not served here).
package sdk.common.core.lifecycle;

import android.app.Activity;

public interface ActivityCreateListener {
    void onActivityCreate(Activity activity);
}
