// Stand-in for the splash ad SDK's parameter map (not served here).
package sdk.common.core.util;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {
    public final Map<String, Object> map = new HashMap<>();
}
