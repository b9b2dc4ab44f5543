// Stand-in for Boxing's BoxingConfig (single or multiple images, how many).
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    private final Mode mode;
    private int maxCount = 9;
    private int cameraRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /**
     * The camera resource is only stored here; Boxing's picker offers a camera for it.
     */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public int getMaxCount() {
        return mode == Mode.SINGLE_IMG ? 1 : maxCount;
    }

    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }
}
