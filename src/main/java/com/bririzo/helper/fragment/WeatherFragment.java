/*
 * Shows a four-day weather forecast. Each request clears the twelve text views, shows a loading
 * text and starts a WeatherThread. The result comes back through WeatherHandler on the main thread
 * and goes to showForecast or showFail. The three view arrays are filled once in onCreateView and
 * share the day index, so every later method assumes they are set.
 */
package com.bririzo.helper.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.AppConstants;

/**
 * 天气页：打开页面或点击刷新时在后台取天气预报，显示今天和后三天。
 */
public final class WeatherFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "WeatherFragment";
    private View rootView;
    // index 0 is today, 1-3 the next three days
    private final TextView[] weatherViews = new TextView[4];
    private final TextView[] tempViews = new TextView[4];
    private final TextView[] dateViews = new TextView[4];
    /**
     * This is built with this fragment at construction, so every thread started by requestWeather
     * reports to the same handler and fragment.
     */
    private final Handler handler = new WeatherHandler(this);

    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // The view is built once and reused, as in ReadFragment.
        if (this.rootView != null) {
            // A reused view may still hang under the previous container. It is detached first,
            // because a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        this.rootView = layoutInflater.inflate(R.layout.activity_weather, container, false);
        int[] weatherIds = { R.id.tv_weather, R.id.tv_weather1, R.id.tv_weather2, R.id.tv_weather3 };
        int[] tempIds = { R.id.tv_temp, R.id.tv_temp1, R.id.tv_temp2, R.id.tv_temp3 };
        int[] dateIds = { R.id.tv_date, R.id.tv_date1, R.id.tv_date2, R.id.tv_date3 };
        for (int i = 0; i < 4; i++) {
            weatherViews[i] = (TextView) rootView.findViewById(weatherIds[i]);
            tempViews[i] = (TextView) rootView.findViewById(tempIds[i]);
            dateViews[i] = (TextView) rootView.findViewById(dateIds[i]);
        }
        // 打开页面时取一次
        requestWeather();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The listener is set again on every resume, and a second call simply replaces it.
        rootView.findViewById(R.id.btn_request).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        requestWeather();
    }

    final void requestWeather() {
        Log.d(TAG, "request weather from " + AppConstants.WEATHER_URL);
        // Each call starts a new thread without stopping earlier ones. After quick repeated
        // clicks, whichever answer arrives last is the one left on screen.
        clearViews();
        weatherViews[0].setText(R.string.weather_loading);
        new WeatherThread(handler, AppConstants.WEATHER_URL).start();
    }

    /**
     * days[i] holds weather, temperature and date of day i (0 is today).
     */
    final void showForecast(String[][] days) {
        for (int i = 0; i < 4; i++) {
            // Inside a day the order is weather, temperature, date, as WeatherThread builds it.
            // days must hold at least four rows of three.
            weatherViews[i].setText(days[i][0]);
            tempViews[i].setText(days[i][1]);
            dateViews[i].setText(days[i][2]);
        }
    }

    final void showFail() {
        clearViews();
        weatherViews[0].setText(R.string.net_connect_fail);
    }

    private void clearViews() {
        for (int i = 0; i < 4; i++) {
            weatherViews[i].setText("");
            tempViews[i].setText("");
            dateViews[i].setText("");
        }
    }
}
