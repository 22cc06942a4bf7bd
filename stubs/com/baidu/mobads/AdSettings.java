package com.baidu.mobads;

/**
 * Stand-in for the ad SDK's settings: the keywords have no use without the ad service.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public static void setKey(String[] keywords) {
    }
}
