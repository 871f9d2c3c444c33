/*
 * Holds one compile-time int constant, resourceId, and nothing else.
 */
package app.viewmodel;

public final class ResourceIds {
    public static final int resourceId = 2131297333;
}
