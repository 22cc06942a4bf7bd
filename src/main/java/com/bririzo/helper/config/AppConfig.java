/*
 * Holds one configuration record whose values mostly arrive as public String fields and are read
 * back through typed getters. Integer getters parse the text on each call with toIntOrZero, and
 * String getters replace null with an empty string, so those getters never return null. A few
 * values, such as font size, book type, channel and ad unit, are plain fields with setters, and
 * the static members supply app-wide keys.
 */
package com.bririzo.helper.config;

import com.bririzo.helper.app.AppConstants;

public final class AppConfig {
	/**
	 * Public mutable static, shared by every instance and writable from anywhere.
	 */
	public static String appKey = "app_key";
	private int readMode, sortMode, fontSize;
	private String bookType, channel;
	public String appTitle, appName, adUnit, width, downloadFlag, pageCount, sourceId, iconMode, limit, updateTime,
			coverUrl, version, remark, lastRead, bookCount, chapterCount, picCount, soundCount, pageIndex, offset,
			userName, total, orderBy, ntAdUnit, shareText, weatherFlag, testFlag, communityFlag, lockMode, soundSupport,
			appendMode, appendPosition, extraMode, label1Name, label2Name;

	public static String getChannelId() {
		return AppConstants.channelId;
	}
	
	public static String getDefaultKey() {
		return "key01";
	}
	
	/**
	 * Used by the String getters so that an unset field reads as an empty string.
	 */
	private static String emptyIfNull(String value) {
		return value == null ? "" : value;
	}
	
	/**
	 * Null and empty both map to 0; any other text goes to Integer.parseInt, so a non-numeric or
	 * out-of-range value such as 12a throws NumberFormatException.
	 */
	private static int toIntOrZero(String value) {
		return value != null && !value.equals("") ? Integer.parseInt(value) : 0;
	}
	
	public final int getBookCount() {
		return toIntOrZero(this.bookCount);
	}

	public final String getAppTitle() {
		return emptyIfNull(this.appTitle);
	}
	
	public final String getCoverUrl() {
		return emptyIfNull(this.coverUrl);
	}
	
	public final int getWidth() {
		return toIntOrZero(this.width);
	}
	
	public final int getDownloadFlag() {
		return toIntOrZero(this.downloadFlag);
	}

	/**
	 * Unlike the String getters above, this returns the raw field, which is null until setAdUnit
	 * or a direct write stores a value.
	 */
	public final String getAdUnit() {
		return this.adUnit;
	}

	/**
	 * bookType is read only when type is union, so it must be set before such a call; a null type
	 * skips the check and falls through to the ad unit.
	 */
	public final String getAdUnitFor(String type) {
		// for union, if is novel then return empty that means no ads
		if(type != null && type.equals("union") && this.bookType.equals("novel")) {
			return "";
		}
			
		return getAdUnit();
	}

	public final int getChapterCount() {
		return toIntOrZero(this.chapterCount);
	}
	
	public final int getPicCount() {
		return toIntOrZero(this.picCount);
	}

	public final int getSoundCount() {
		return toIntOrZero(this.soundCount);
	}
	
	public final int getSourceId() {
		return toIntOrZero(this.sourceId);
	}

	/**
	 * Returns the value last passed to setFontSize, or 0 by default; unlike most getters here it
	 * does no parsing.
	 */
	public final int getFontSize() {
		return this.fontSize;
	}
	
	public final int getOffset() {
		return toIntOrZero(this.offset);
	}
	
	public final int getLimit() {
		return toIntOrZero(this.limit);
	}
	
	public final int getOrderBy() {
		return toIntOrZero(this.orderBy);
	}

	public final String getRemark() {
		return emptyIfNull(this.remark);
	}
	
	public final void setReadMode(int mode) {
		this.readMode = mode;
	}

	public final void setSortMode(int sort) {
		this.sortMode = sort;
	}
	
	public final void setFontSize(int value) {
		this.fontSize = value;
	}
	
	public final void setChannel(String value) {
		this.channel = value;
	}
	
	public final String getChannel() {
		return channel;
	}
	
	public final void setAdUnit(String value) {
		this.adUnit = value;
	}

	public final String getAppName() {
		return emptyIfNull(this.appName);
	}
	
	public final void setBookType(String value) {
		this.bookType = value;
	}
	
	/**
	 * Raw field, null until setBookType runs.
	 */
	public final String getBookType() {
		return this.bookType;
	}
	
	public final int getPageCount() {
		return toIntOrZero(this.pageCount);
	}
	
	public final int getPageIndex() {
		return toIntOrZero(this.pageIndex);
	}
	
	public final int getLastRead() {
		return toIntOrZero(this.lastRead);
	}

	public final int getIconMode() {
		return toIntOrZero(this.iconMode);
	}
	
	public final int getUpdateTime() {
		return toIntOrZero(this.updateTime);
	}
	
	public final int getVersion() {
		return toIntOrZero(this.version);
	}
	
	public final int getTotal() {
		return toIntOrZero(this.total);
	}
	
	public final void setAppName(String name) {
		this.appName = name;
	}
	
	public final String getUserName() {
		return emptyIfNull(this.userName);
	}

	public final int getWeatherFlag() {
		return toIntOrZero(this.weatherFlag);
	}

	public final int getTestFlag() {
		return toIntOrZero(this.testFlag);
	}

	public final int getCommunityFlag() {
		return toIntOrZero(this.communityFlag);
	}

	public final int getLockMode() {
		return toIntOrZero(this.lockMode);
	}

	public final int getSoundSupport() {
		return toIntOrZero(this.soundSupport);
	}

	public final int getAppendMode() {
		return toIntOrZero(this.appendMode);
	}

	public final int getAppendPosition() {
		return toIntOrZero(this.appendPosition);
	}

	public final int getExtraMode() {
		return toIntOrZero(this.extraMode);
	}

	public final String getLabel1Name() {
		return emptyIfNull(this.label1Name);
	}

	public final String getLabel2Name() {
		return emptyIfNull(this.label2Name);
	}
}
