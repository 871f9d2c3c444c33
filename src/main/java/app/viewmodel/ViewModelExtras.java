/*
 * Base for key-value extras passed to view model creation; each instance owns an insertion-ordered
 * map from typed keys to values.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelExtras {

    /**
     * Marker key whose type parameter only types get; values are stored as Object.
     */
    public interface ExtrasKey<T> {

    }

    public final Map<ExtrasKey<?>, Object> values;

    public ViewModelExtras() {
        this.values = new LinkedHashMap<>();
    }

    public abstract <T> T get(ExtrasKey<T> key);

    public final Map<ExtrasKey<?>, Object> getValues() {
        return values;
    }

    public static final class EmptyExtras extends ViewModelExtras {
        public static final EmptyExtras EMPTY = new EmptyExtras();

        /**
         * Returns null for every non-null key, whatever its map holds.
         */
        @Override
        public <T> T get(ExtrasKey<T> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
