/*
 * Base for caches sharing one String-keyed map of Bitmap references; each single map call is
 * synchronized, but iterating it is not.
 */
package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class BitmapCache implements BitmapCacheContract {
    public final Map<String, Reference<Bitmap>> bitmaps = Collections
            .synchronizedMap(new HashMap<String, Reference<Bitmap>>());

}
