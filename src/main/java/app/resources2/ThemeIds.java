/*
 * Holds one compile-time int constant, resourceId, with no other members.
 */
package app.resources2;

public final class ThemeIds {
    public static final int resourceId = 2131952333;
}
