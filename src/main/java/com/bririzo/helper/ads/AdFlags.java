/*
 * Offers are enabled exactly when the offers place id is non-empty.
 */
package com.bririzo.helper.ads;

public final class AdFlags {
	public static boolean isOffersEnabled() {
		return !"YOUR_OFFERS_PLACE_ID".equals("");
	}
}
