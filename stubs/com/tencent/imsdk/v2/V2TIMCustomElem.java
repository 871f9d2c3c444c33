/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served in a form a JVM can load:
 * a plain in-process replacement with only the members the app calls.
 */
package com.tencent.imsdk.v2;

/**
 * A custom message: the app reads the event type from the extension (UTF-8) and the event's data
 * from the description.
 */
public class V2TIMCustomElem {
    private String description;
    private byte[] extension;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getExtension() {
        return extension;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
