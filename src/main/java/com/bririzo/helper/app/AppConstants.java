package com.bririzo.helper.app;

/**
 * Fixed settings of this app. The two addresses point at this machine; tests may point them
 * elsewhere.
 */
public final class AppConstants {
	public static final int SORT_MODE = 0;
	/** Default text size of the reader (sp), also the config seed of AppConfig's font size. */
	public static final int FONT_SIZE = 18;
	/** 0 opens ReaderActivity, 1 CircleViewMainActivity, 2 NineBoxMainActivity. */
	public static int mainActivityType = 0;
	/**
	 * Not final, like the two addresses below, so a value set at run time is seen by every later
	 * reader.
	 */
	public static String channelId = "9893";
	/** The first label tab keeps its layout text when the configured name is this one. */
	public static final String DEFAULT_LABEL1_NAME = "分类";
	/** Base of the data and media archives that DataUrlBuilder names. */
	public static String DATA_BASE_URL = "http://127.0.0.1:8080/data";
	/** Weather service read by WeatherFragment. */
	public static String WEATHER_URL = "http://127.0.0.1:8081/weather";
}
