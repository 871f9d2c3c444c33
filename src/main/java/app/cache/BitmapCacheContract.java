package app.cache;

/**
 * The type of a bitmap cache; {@link BitmapCache} implements it.
 */
public interface BitmapCacheContract {
}
