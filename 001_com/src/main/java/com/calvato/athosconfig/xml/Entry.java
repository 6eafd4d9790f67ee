package com.calvato.athosconfig.xml;

/**
 * A key and value pair, built by the factory from an Entry element and handed to
 * {@link Properties#add(Entry)} or {@link Aliases#add(Entry)}.
 */
public class Entry {
	/**
	 * Both fields stay null until set; neither key nor value is checked here.
	 */
	String key;
	String value;

	public Entry() {
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
