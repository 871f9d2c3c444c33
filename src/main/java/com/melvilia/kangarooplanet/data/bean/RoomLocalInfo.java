package com.melvilia.kangarooplanet.data.bean;

/**
 * Holds a float width and height with setters, which stay 0 until the setters are called, unlike
 * the server-filled beans around it.
 */
public class RoomLocalInfo {

    private float videoInMiddleActivityWidth;
    private float videoInMiddleActivityHeight;

    /**
     * Returns exactly the value last stored by its setter, or 0 if the setter was never called.
     */
    public float getVideoInMiddleActivityHeight() {
        return videoInMiddleActivityHeight;
    }

    public float getVideoInMiddleActivityWidth() {
        return videoInMiddleActivityWidth;
    }

    public void setVideoInMiddleActivityHeight(float videoInMiddleActivityHeight) {
        this.videoInMiddleActivityHeight = videoInMiddleActivityHeight;
    }

    public void setVideoInMiddleActivityWidth(float videoInMiddleActivityWidth) {
        this.videoInMiddleActivityWidth = videoInMiddleActivityWidth;
    }
}
