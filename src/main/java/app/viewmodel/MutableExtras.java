/*
 * Writable extras that start as a copy of another extras' entries and then accept set calls.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends ViewModelExtras {
    public MutableExtras(ViewModelExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies entries into this instance's own map, so later set calls never change
        // initialExtras.
        getValues().putAll(initialExtras.getValues());
    }

    @Override
    public <T> T get(ExtrasKey<T> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Unchecked cast: a missing key gives null, and a value of the wrong type fails only where
        // the caller uses it.
        return (T) getValues().get(key);
    }

    public final <T> void set(ExtrasKey<T> key, T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getValues().put(key, value);
    }

    // Starts from the empty extras.
    public MutableExtras() {
        this(EmptyExtras.EMPTY);
    }
}
