package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkPresentationInterface;

import java.util.Locale;

/**
 * FwkPresentation
 *
 */
public class FwkPresentation extends Fwk implements FwkPresentationInterface
	{
	/**
	 * Version of FwkPresentation class.
	 *
	 * By convention specified as<BR>
	 *
	 * <PRE>
	 *	"$Revision: 1.2 $ "
	 * </PRE>
	 *
	 */
	public final static String version = "$Revision: 1.2 $";

	/**
	 * Returns CVS version of FwkPresentation class.
	 *
	 */
	public String getVersion()
		{
		return version;
		} // getVersion()

	/**
	 * Gets presentation string.
	 *
	 * @param  locale locale to render presentation string
	 * @return presentation string
	 *
	 */
	public String getPresentationString(Locale locale)
		{
		// The revision shown is always the one in this class's version field, even when getClass()
		// returns a subclass; the locale is not used.
		return getClass().getName() +
			   " [Revision: " +
			   FwkContainer.getNiceVersion(version) +
			   "]";
		} // getPresentationString(Locale)

   	/**
   	 * Gets presentation string for default locale.
   	 *
   	 * @return presentation string for default locale
   	 *
   	 */
	public String getPresentationString()
		{
		return getPresentationString(FwkContainer.getLocale());
		} // getPresentationString()
	} // class FwkPresentation
