/*
 * Java properties filled from XML, where Factory adds each child Entry element through add.
 */
package com.calvato.athosconfig.xml;

public class Properties extends java.util.Properties {


  public Properties() throws java.lang.Exception {

    super();

  }

	/**
	 * Factory already picks the locale-matching properties element, so the locale value is not
	 * kept.
	 */
	public void setLocale(String spec) {
	}

	public void add(com.calvato.athosconfig.xml.Entry entry) {
		setProperty(entry.getKey(),entry.getValue());
	}

}
