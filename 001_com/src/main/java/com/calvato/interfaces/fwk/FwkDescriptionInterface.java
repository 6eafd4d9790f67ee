package com.calvato.interfaces.fwk;

import java.util.Locale;

/**
 * Descriptive metadata: names, dates, icons and presentation strings. The icon key constants run
 * from 0 to 3, and each non-default key has a suffix for its client key.
 */
public interface FwkDescriptionInterface
    extends FwkInterface, FwkTransferableInterface {

  //---------------------------------------------------
  // Class Constants for Icon keys
  //---------------------------------------------------
    public final static int
  DEFAULT_ICON = 0;

  /**
   * Maps to the suffix OPAQUE_KEY_EXT.
   */
  public final static int
  OPAQUE_ICON = 1;

  /**
   * Maps to the suffix LARGE_KEY_EXT.
   */
  public final static int
  LARGE_ICON = 2;

  /**
   * Maps to the suffix LARGE_OPAQUE_KEY_EXT. That suffix joins the opaque and large suffixes.
   */
  public final static int
  LARGE_OPAQUE_ICON = 3;

  // Suffixes for client key extensions
  public final static String
  OPAQUE_KEY_EXT = "_bg";

  /**
   * Appended to a client key for the large icon.
   */
  public final static String
  LARGE_KEY_EXT = "_large";

  /**
   * The opaque suffix followed by the large suffix.
   */
  public final static String
  LARGE_OPAQUE_KEY_EXT = "_bg_large";

  //---------------------------------------------------
  // Class Constants for descriptive information
  //---------------------------------------------------

  /**
    * The Author.
    */
  public final static String
  AUTHOR                 = "";

  /**
    * The BuildNr.
    */
  public final static String
  BUILDNR                = "?.?";

  /**
    * The CompanyName.
    */
  public final static String
  COMPANY                = "Acme Software";

  /**
    * The Copyright.
    */
  public final static String
  COPYRIGHT              = "COPYRIGHT \u00A9 Acme Software 2000-";

  /**
    * The DateFormatString.
    */
  public final static String
  DATE_FORMAT            = "yyyy/MM/dd HH:mm:ss";

  /**
    * The Description.
    */
  public final static String
  DESCRIPTION            = "Application Description";

  /**
    * The Internet.
    */
  public final static String
  INTERNET               = "http://www.acme.example";

  /**
    * The RCS Datum.
    */
  public final static String
  RCS_DATE_FORMAT        = "'$Date: 'yyyy/MM/dd HH:mm:ss '$'";

  /**
    * The Support mail.
    */
  public final static String
  SUPPORT_EMAIL          = "support@acme.example";

  /**
    * The TitleName.
    */
  public final static String
  TITLE_NAME             = "An Acme Software Application";

  //---------------------------------------------------
  // Getters & Setters
  //---------------------------------------------------

  /**
   * Returns the value of the author property.
   */
  public String getAuthor();

  /**
   * Returns the value of the build property.
   */
  public String getBuild();

  /**
   * Returns name of this classifier's classname.
   */
  public String getClassName();

  /**
   * Returns the value of the company property.
   */
  public String getCompany();

  /**
   * Returns the value of the company's internet address property.
   */
  public String getCompanyInternetAddress();

  /**
   * Returns the value of the Copyright comment.
   */
  public String getCopyright();

  /**
   * Returns the creation date of this object.
   */
  public String getCreationDate();

  /**
   * Returns the creation date of this object in the stated format.
   */
  public String getCreationDate(String theFormat);

  /**
   * Returns the date formatter's String.
   */
  public String getDateFormatString();

  /**
   * Returns the value of the Description comment.
   */
  public String getDescription();

  /**
   * Returns the default icon of the object.
   */
  public FwkIconInterface getIcon();

  /**
   * Returns the icon of the object for the given key.
   */
  public FwkIconInterface getIcon(int theKey);

  /**
   * Returns the default icon's key.
   */
  public String getIconKey();

  /**
   * Returns the icon's key.
   */
  public String getIconKey(int theKey);

  /**
   * Returns the name of the object.
   */
  public String getName();

  /**
   * Returns the name of the PresentationString.
   */
  public String getPresentationString(Locale theLangCode);

  /**
   * Returns the presentation String for the current mainpanel's FWKLocale, or if none found, (cp. if application != null)
   * the getPresentationString(application.getLocale()).
   * <br>
   * Otherwise method returns simply the object's name. NULL is never returned!
   * @see getPresentationString(Locale)
   */
  public String getPresentationString();

  /**
   * Returns the value of the support-mail property.
   */
  public String getSupportEMail();

  /**
   * Returns the value of the title property.
   */
  public String getTitle();

  /**
   * Returns the value of the title property.
   */
  public String getTitleName();

  /**
   * Sets the value of the author property.
   */
  public void setAuthor(String theAuthor);

  /**
   * Sets the value of the build property.
   */
  public void setBuild(String theBuildNr);

  /**
   * Sets the name of this classifier.
   */
  public void setClassName(String theClassifier);

  /**
   * Sets the value of the company property.
   */
  public void setCompany(String company);

  /**
   * Sets the value of the company's internet address property.
   */
  public void setCompanyInternetAddress(String companyInternetAddress);

  /**
   * Sets the value of the Copyright comment.
   */
  public void setCopyright(String theCopyright);

  /**
   * Sets the creation date of this object.
   */
  public void setCreationDate(String theDate, String theIdent);

  /**
   * Sets the creation date of this object.
   */
  public void setCreationDate(String theRcsDate);

  /**
   * Sets the date formatter's String.
   */
  public void setDateFormatString(String theFormat);

  /**
   * Sets the value of the Description comment.
   */
  public void setDescription(String theDescription);

  /**
   * Sets the values of the Descriptor into
   * the Descriptive Information properties.
   */
  public void setDescriptor(
                             FwkDescriptionInterface theDescriptor)
    throws RuntimeException;

  /**
   * Registers an Icon based on object's name, meaning the
   * name can be the File name or the lookup key for
   * some Resource Table.
   */
  public void setIcon(FwkIconInterface theIcon);

  /**
   * Sets the icon for the given key.
   */
  public void setIcon(FwkIconInterface theIcon, int theKey);

  /**
   * Sets the default icon's key.
   */
  public void setIconKey(String theKey);

  /**
   * Sets the icon's key.
   */
  public void setIconKey(String theKey, int theIndex);

  /**
   * Sets the name of this classifier.
   */
  public void setName(String theName);

  /**
   * Sets the value of the support-mail property.
   */
  public void setSupportEMail(String supportEMail);

  /**
   * Sets the value of the Title in case it differs from the name.
   */
  public void setTitleName(String theTitle);

}
