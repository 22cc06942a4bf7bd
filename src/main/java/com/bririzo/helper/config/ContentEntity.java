package com.bririzo.helper.config;

/**
 * One study entry of the content table. extraA and extraB are the keys of its label and level
 * append entries.
 */
public final class ContentEntity {
	public int id;
	/**
	 * ContentService reads null text columns as empty strings, never null.
	 */
	public String key, question, answer, label;
	public int level;
	public String extraA, extraB;
}
