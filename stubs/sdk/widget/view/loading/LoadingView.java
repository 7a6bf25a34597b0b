// Stand-in for the splash ad SDK's loading view (not served here): a plain spinner.
package sdk.widget.view.loading;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
