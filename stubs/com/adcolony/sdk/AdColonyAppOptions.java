// Stand-in for the AdColony SDK's app options: g and f keep the privacy flags.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    public final Map<String, Object> options = new HashMap<>();

    public AdColonyAppOptions g(String key, boolean value) {
        options.put(key + "_required", value);
        return this;
    }

    public AdColonyAppOptions f(String key, String value) {
        options.put(key + "_consent_string", value);
        return this;
    }
}
