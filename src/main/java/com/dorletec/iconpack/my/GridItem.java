package com.dorletec.iconpack.my;

/**
 * One icon of res/xml/drawable.xml: its drawable's name, the category it is listed under, its
 * resource id once resolved, and the header section of that category.
 */
public class GridItem {
	private String drawableName;
	private String category;
	private int resId;
	private int section;

	public GridItem(String drawableName, String category) {
		this.drawableName = drawableName;
		this.category = category;
	}

	public String getDrawableName() {
		return drawableName;
	}

	public String getCategory() {
		return category;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}
}
