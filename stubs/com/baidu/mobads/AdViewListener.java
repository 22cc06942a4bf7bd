package com.baidu.mobads;

/**
 * Stand-in for the ad SDK's banner listener: told when the banner is on screen.
 */
public interface AdViewListener {
    void onAdShow();
}
