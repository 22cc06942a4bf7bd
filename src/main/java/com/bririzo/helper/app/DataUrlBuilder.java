package com.bririzo.helper.app;

/**
 * Download addresses of a channel's archives, under AppConstants.DATA_BASE_URL.
 */
public final class DataUrlBuilder {
	/**
	 * Example: channel "9893", source 2 gives DATA_BASE_URL/9893/2/media.zip.
	 */
	public static String getMediaUrl(String channel, int sourceId) {
		return base() + channel + "/" + sourceId + "/media.zip";
	}

	public static String getDataUrl(String channel, int sourceId) {
		return base() + channel + "/" + sourceId + "/data.zip";
	}

	private static String base() {
		String url = AppConstants.DATA_BASE_URL;
		// A slash is added only when missing, so a base with or without one gives a single slash.
		return url.endsWith("/") ? url : url + "/";
	}
}
