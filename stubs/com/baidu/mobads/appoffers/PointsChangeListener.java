package com.baidu.mobads.appoffers;

/**
 * Stand-in for the ad SDK's offers-wall points listener: told the user's points.
 */
public interface PointsChangeListener {
    void onPointsChanged(int points);
}
