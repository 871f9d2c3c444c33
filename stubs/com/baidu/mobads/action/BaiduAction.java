/*
 * Stand-in for Baidu's ad-attribution SDK (com.baidu.mobads.action), which has no Maven release:
 * it reports nothing anywhere. Only the members the app calls.
 */
package com.baidu.mobads.action;

public class BaiduAction {
    /** Would report a conversion ("REGISTER", "LOGIN"); here it does nothing. */
    public static void logAction(String action) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
