/*
 * Holds the int resource id constant for the launcher icon drawable.
 */
package com.bririzo.helper.ads;

public final class R$drawable {
	public static final int ic_launcher = 0x7f020049;
}
