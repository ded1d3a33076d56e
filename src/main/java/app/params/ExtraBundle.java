package app.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Named parameters of a share or event, in the order of no importance; BundleJsonConverter writes
 * them out as JSON.
 */
public class ExtraBundle {
    public final Map<String, Object> data = new HashMap<>();
}
