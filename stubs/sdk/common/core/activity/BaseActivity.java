// Stand-in for the splash ad SDK's base activity (not served here): a plain Activity.
package sdk.common.core.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
