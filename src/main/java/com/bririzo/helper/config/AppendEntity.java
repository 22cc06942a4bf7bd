package com.bririzo.helper.config;

/**
 * One row of the append table. type 1 is extra text of a content key, type 2 a label entry and
 * type 3 a level entry; num is the number of content entries with that label or level.
 */
public final class AppendEntity {
	public int id;
	/**
	 * AppendService fills these strings with "" in place of null.
	 */
	public String key;
	public int type;
	public String name, content, label;
	public int level, num;
}
