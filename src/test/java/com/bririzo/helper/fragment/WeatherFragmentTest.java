/*
 * Checks the reader's weather tab against a local HTTP server that serves a JSON file. serve
 * writes the forecast, starts the server on a free port and points AppConstants.WEATHER_URL at it.
 * openPage opens the reader, taps the tab and checks that the weather fragment is resumed. await
 * polls a TextView for up to 10 s while idling the main looper, since the answer arrives from a
 * background request. tearDown restores the static URL and stops any server that was started.
 */
package com.bririzo.helper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.AppConstants;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.reader.activity.ReaderActivity;
import com.bririzo.weather.WeatherStubServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reader's weather tab against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Read when the test object is built, so tearDown can put back the static URL each test
     * changes.
     */
    private final String defaultUrl = AppConstants.WEATHER_URL;
    private WeatherStubServer server;
    private File forecast;

    @Before
    public void setUp() throws Exception {
        ReaderFixture.installData();
        forecast = tmp.newFile("forecast.json");
    }

    @After
    public void tearDown() {
        AppConstants.WEATHER_URL = defaultUrl;
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String json) throws Exception {
        Files.write(forecast.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, which getPort then reports for the URL.
        server = new WeatherStubServer(0, forecast);
        server.start();
        AppConstants.WEATHER_URL = "http://127.0.0.1:" + server.getPort() + "/weather";
    }

    /**
     * Builds a forecast of n days in which day i has date 5月(i+1)日, the weather text followed by
     * i, and 20+i ℃; days("晴", 2) gives 晴0, 20℃, 5月1日 and 晴1, 21℃, 5月2日.
     */
    private static String days(String weather, int n) {
        StringBuilder s = new StringBuilder("{\"days\":[");
        for (int i = 0; i < n; i++) {
            s.append(i == 0 ? "" : ",").append("{\"date\":\"5月").append(i + 1).append("日\",\"weather\":\"")
                    .append(weather).append(i).append("\",\"temp\":\"").append(20 + i).append("℃\"}");
        }
        return s.append("]}").toString();
    }

    /** Opens the reader on the installed data and taps its weather tab. */
    private Activity openPage() {
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        reader.findViewById(R.id.tv_tab_weather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ReaderActivity puts the weather page first
        assertTrue(reader.fragments.get(0) instanceof WeatherFragment && reader.fragments.get(0).isResumed());
        return reader;
    }

    /** Waits for the background request to be answered on the main thread. */
    private static String await(Activity page, int id, String unlike) throws InterruptedException {
        // Text that is empty or equal to unlike, such as the loading message, counts as not yet
        // answered; after 10 s the current text is returned so the assertion shows what was there.
        TextView view = (TextView) page.findViewById(id);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = view.getText().toString();
            if (!text.isEmpty() && !text.equals(unlike)) {
                return text;
            }
            Thread.sleep(50);
        }
        return view.getText().toString();
    }

    @Test
    public void showsTheFourDaysTheServerServes() throws Exception {
        serve(days("晴", 5));
        Activity page = openPage();
        // Waiting on the fourth day's date means all four rows are filled; five days are served,
        // but only the first four have fields on the page.
        await(page, R.id.tv_date3, "");
        int[][] ids = { { R.id.tv_weather, R.id.tv_temp, R.id.tv_date }, { R.id.tv_weather1, R.id.tv_temp1, R.id.tv_date1 },
                { R.id.tv_weather2, R.id.tv_temp2, R.id.tv_date2 }, { R.id.tv_weather3, R.id.tv_temp3, R.id.tv_date3 } };
        for (int i = 0; i < 4; i++) {
            assertEquals("晴" + i, ((TextView) page.findViewById(ids[i][0])).getText().toString());
            assertEquals((20 + i) + "℃", ((TextView) page.findViewById(ids[i][1])).getText().toString());
            assertEquals("5月" + (i + 1) + "日", ((TextView) page.findViewById(ids[i][2])).getText().toString());
        }
        // btn_request asks again
        Files.write(forecast.toPath(), days("雨", 4).getBytes(StandardCharsets.UTF_8));
        page.findViewById(R.id.btn_request).performClick();
        // The second answer has four days of 雨, so the fourth weather field changes from 晴3 to 雨3.
        assertEquals("雨3", await(page, R.id.tv_weather3, ""));
    }

    @Test
    public void serverDownShowsNetConnectFail() throws Exception {
        int port;
        // Opening and closing a socket on port 0 gives a port with nothing listening, so the
        // request fails to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AppConstants.WEATHER_URL = "http://127.0.0.1:" + port + "/weather";
        Activity page = openPage();
        assertEquals(page.getString(R.string.net_connect_fail),
                await(page, R.id.tv_weather, page.getString(R.string.weather_loading)));
    }

    @Test
    public void badAnswerShowsNetConnectFail() throws Exception {
        serve(days("晴", 3));
        Activity page = openPage();
        // Three days fall short of the four the page shows; that answer must give the failure text
        // in the weather field and leave the temperature empty.
        assertEquals(page.getString(R.string.net_connect_fail),
                await(page, R.id.tv_weather, page.getString(R.string.weather_loading)));
        assertEquals("", ((TextView) page.findViewById(R.id.tv_temp)).getText().toString());
    }
}
