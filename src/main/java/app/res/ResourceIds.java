/*
 * Holds four int resource ID constants that other code refers to by these ordinal names.
 */
package app.res;

/** 资源 ID 常量 */
public final class ResourceIds {
    public static final int first = 2131951626;

    public static final int second = 2131952026;

    public static final int third = 2131952038;

    public static final int fourth = 2131952039;
}
