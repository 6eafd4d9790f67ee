package com.calvato.util;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.cytavex.ods.ApplicationElement;
import org.cytavex.ods.BaseElement;
import org.cytavex.ods.InstanceElement;

/**
 * generic class for all asam/ods icons
 */
public class IconForAsamOds {

	// static methods only
	private IconForAsamOds() {
	}

	/**
	 * Maps ASAM ODS base type names to icon file names; AoTest and AoSubTest share an image.
	 */
	static Hashtable pictureList = new Hashtable();
	static {
	pictureList.put("AoAny", "ao_be_any.gif");
	pictureList.put("AoSession", "ao_be_env.gif");
	pictureList.put("AoTest", "ao_be_tst.gif");
	pictureList.put("AoMeasurement", "ao_be_mea.gif");
	pictureList.put("AoSubmatrix", "ao_be_sub.gif");
	pictureList.put("AoMeasurementQuantity", "ao_be_meq.gif");
	pictureList.put("AoSubTest", "ao_be_tst.gif");
	pictureList.put("AoLocalColumn", "ao_be_lcc.gif");
	pictureList.put("AoUnitUnderTest", "ao_be_uut.gif");
	pictureList.put("AoUnitUnderTestPart", "ao_be_uup.gif");
	pictureList.put("AoTestEquipment", "ao_be_teq.gif");
	pictureList.put("AoTestEquipmentPart", "ao_be_tep.gif");
	pictureList.put("AoTestSequence", "ao_be_seq.gif");
	pictureList.put("AoTestStep", "ao_be_stp.gif") ;
	pictureList.put("AoQuantity","ao_be_qty.gif");
	pictureList.put("AoUnit","ao_be_uni.gif");
	pictureList.put("AoPhysicalDimension","ao_be_dim.gif");
	pictureList.put("AoQuantityGroup","ao_be_qgr.gif");
	pictureList.put("AoUnitGroup","ao_be_ugr.gif");
}
/**
 * Returns the picture directory from the "Icon.Path" property.
 * @return java.lang.String
 */
private static String getPictureDirectory() {
    // No separator is added, so the property value must end with one.
    return PropManager.getString("Icon.Path");
}
/**
 * Returns the picture file name for a base type.
 * @return java.lang.String
 */
public static String getPictureFileName( String baseType ) {

	return getPictureDirectory() + (String)pictureList.get(baseType);
}
/**
 * Returns the picture file name for a base element, or null on error.
 * @return java.lang.String
 */
public static String getPictureFileName( BaseElement be ) {

	String pic_name = null;
    try {
    	pic_name = getPictureFileName(be.getType());
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return pic_name ;
}
/**
 * Returns the picture file name for an application element, or null on error.
 * @return java.lang.String
 */
public static String getPictureFileName( ApplicationElement ae ) {

	String pic_name = null;
    try {
    	pic_name = getPictureFileName(ae.getBaseElement());
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return pic_name ;
}
/**
 * Returns the picture file name for an instance element, or null on error.
 * @return java.lang.String
 */
public static String getPictureFileName( InstanceElement ie ) {

	String pic_name = null;
    try {
    	pic_name = getPictureFileName(ie.getApplicationElement());
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return pic_name ;
}
/**
 * Return an Icon from the picture file of a base type.  No search algorithm, no jar files
 * @return javax.swing.Icon
 */
public static Icon getPictureIcon( String baseType ) {

	Icon image = null ;
    try {
    	image = new ImageIcon(getPictureFileName(baseType));
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return image;
}
/**
 * Returns the icon for a base element, or null on error.
 * @return javax.swing.Icon
 * @param be org.cytavex.ods.BaseElement
 */
public static Icon getPictureIcon( BaseElement be ) {

	Icon image = null ;
    try {
    	image = new ImageIcon(getPictureFileName(be.getType()));
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return image;
}
/**
 * Returns the icon for an application element, or null on error.
 * @return javax.swing.Icon
 * @param ae org.cytavex.ods.ApplicationElement
 */
public static Icon getPictureIcon( ApplicationElement ae ) {

	Icon image = null ;
    try {
    	image = new ImageIcon(getPictureFileName(ae.getBaseElement()));
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return image;
}
/**
 * Returns the icon for an instance element, or null on error.
 * @return javax.swing.Icon
 * @param ie org.cytavex.ods.InstanceElement
 */
public static Icon getPictureIcon( InstanceElement ie ) {

	Icon image = null ;
    try {
    	image = new ImageIcon(getPictureFileName(ie.getApplicationElement()));
    }
    catch(Throwable e) {
        e.printStackTrace();
    }
    return image;
}
}
