/*
 * Stand-in for the MSA device-id SDK's JLibrary (com.bun.miitmdid.core), which has no Maven release:
 * it only keeps the context the Application hands it, as the app reads JLibrary.context.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    /** The Application calls this first; it keeps the context. */
    public static void InitEntry(Context ctx) {
        context = ctx;
    }
}
