package com.baidu.mobads.appoffers;

import android.content.Context;

/**
 * Stand-in for the ad SDK's offers wall (apps to install for points): the wall shows nothing and
 * pays nothing, so it holds 0 points; subPoints lowers them, never below 0. Every change of the
 * points, and every query, is told to the points listener.
 */
public final class OffersManager {
    private static int points = 0;
    private static PointsChangeListener listener;

    private OffersManager() {
    }

    public static void setPointsUpdateListener(Context context, PointsChangeListener l) {
        listener = l;
    }

    public static int getPoints(Context context) {
        notifyPoints();
        return points;
    }

    public static void subPoints(Context context, int value) {
        points = Math.max(0, points - value);
        notifyPoints();
    }

    public static void showOffers(Context context) {
    }

    public static void showOffersWithPlaceId(Context context, String placeId) {
    }

    private static void notifyPoints() {
        if (listener != null) {
            listener.onPointsChanged(points);
        }
    }
}
