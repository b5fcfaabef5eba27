/*
 * Pairs a file path with a selection position, both Strings. A numeric position must be parsed by
 * the caller before it can be used as an index.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

public class PicSelectEntity implements Serializable {
	private String filepath;
	private String selectposition;

	public String getSelectposition() {
		return selectposition;
	}

	public void setSelectposition(String selectposition) {
		this.selectposition = selectposition;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
