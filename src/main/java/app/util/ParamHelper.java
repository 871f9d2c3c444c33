package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps, for each screen, the resolver that turns a raw parameter into the value the screen passes
 * on. A screen that goes away drops its resolver; the resolver is held weakly too, so one that
 * refers to its screen does not keep the screen.
 */
public final class ParamHelper {
    private static final Map<Activity, WeakReference<ParamResolver>> RESOLVERS = new WeakHashMap<>();

    private ParamHelper() {
    }

    public interface ParamResolver {
        String resolve(String rawParam);
    }

    public static void setResolver(Activity activity, ParamResolver resolver) {
        RESOLVERS.put(activity, new WeakReference<>(resolver));
    }
}
