package com.calvato.athosconfig;

import java.util.Locale;

/**
 * This interfaces stores all important constants for this tool.
 */
public interface Constants
{
    /**
     * The value is spelled "flase", so any comparison against the word "false" will not match this
     * constant.
     */
    String FALSE = "flase";

    /** The language */
    public static final String LANGUAGE = Locale.getDefault().getLanguage();

    /** the name of the ini file */
    String INI_FILE = "athos.ini";
    /** the root tag of the ini file */
    String INI_ROOT_TAG = "athos_ini";


    /** the package type of the kernel nodes */
    String KERNEL_PACKAGE = "kernel";
   
    /** the package type of the application nodes */
    String APPLICATION_PACKAGE = "application";

    /** the package type of the driver nodes */
    String DRIVER_PACKAGE = "drivers";


    /** the root tag of the document */
    String ROOT_TAG = "athos_variables";
    /** the global tag */
    String GLOBAL_TAG = "globals";
    /** the product tag */
    String PRODUCT_TAG = "product";
    /** the variable tag, used to describe variables of a service */
    String VARIABLE_TAG = "variable";

    /** a root attribute that describes the type of the tree, the value should be one of the corresponding values */
    String ROOT_TYPE_ATTR = "type";
    /** a root attribute with the name of the corresponding ini file */
    String ROOT_FILE_ATTR = "filename";
    /** a root attribute with the name of the database driver */
    String ROOT_DBDRIVER_ATTR = "dbdriver";
    /** a root attribute with the URL to address the database */
    String ROOT_DBURL_ATTR = "dburl";

    /** Value for the root attribute {@link #ROOT_TYPE_ATTR}: Store the data in a database */
    String ROOT_TYPE_DATABASE = "database";
    /** Value for the root attribute {@link #ROOT_TYPE_ATTR}: Store the data in an ini file */
    String ROOT_TYPE_INIFILE = "inifile";

    /** a product tag attribute that describes the name of the product */
    String PRODUCT_NAME_ATTR = "name";
    /** a service product tag attribute that describes the name of the service, use PRODUCT_NAME_ATTR for the name of the product */
    String PRODUCT_SERVICE_ATTR = "service";
    /** a product tag attribute with the description */
    String PRODUCT_DESCRIPTION_ATTR = "description";
    /** a product tag attribute which describes the package, may be {@link #KERNEL_PACKAGE}, {@link #APPLICATION_PACKAGE} or
     * {@link #DRIVER_PACKAGE} */
    String PRODUCT_PACKAGE_ATTR = "package";
    /** a product tag attribute that describes the dependency, may be one of the driver names */
    String PRODUCT_DEPENDS_ATTR = "depends";
    /** a product tag attribute with the name of the driver for the driver products */
    String PRODUCT_DRIVERNAME_ATTR = "drivername";

    /** variable tag attribute with the name */
    String VARIABLE_NAME_ATTR = "name";
    /** variable name */
    String DIRVER_VARIABLE_NAME = "DRIVER";

    /** variable tag attribute with a description*/
    String VARIABLE_DESCRIPTION_ATTR = "description";

    /** variable tag attribute with the default value */
    String VARIABLE_DEFAULT_ATTR = "default";

    /** Default Value for a variable if no default exists */
    String NO_DEFAULT_VALUE = "NO DEFAULT";

    /** variable tag attribute with the saved value */
    String VARIABLE_VALUE_ATTR = "value";

    /** variable tag attribute with the data type */
    String VARIABLE_DATATYPE_ATTR = "datatype";

    /** variable tag attribute with the value range */
    String VARIABLE_RANGE_ATTR = "range";

    /** variable tag attribute with the ini file name */
    String VARIABLE_INIFILE_ATTR = "ini_file";

    /** variable tag attribute, this (boolean) parameter indicates, if this variable should be shown in the global section */
    String VARIABLE_GLOBAL_ATTR = "global";

    /** variable tag attribute, this parameter gives the name of an environment variable to read or write with this parameter */
    String VARIABLE_ENV_ATTR = "environment";

    /** variable tag attribute with an order number, used to sort the entries in the GUI */
    String VARIABLE_ORDER_ATTR = "order";
    /** variable tag attribute with a flag that indicats, if the variable obligatory is to be set */
    String VARIABLE_OBLIGATORY_ATTR = "obligatory";


    /** the ATHOS name */
    String ATHOS_NODE_NAME = "ATHOS";
    /** the ENVIRONMENT name */
    String ENVIRONMENT_NODE_NAME = "ENVIRONMENT";


    /** resource name to get extended configuration informations that are used by the AthosConfig object */
    String ATHOS_CONFIG_XML = "AthosConfig.xml";
    /** resource path to get extended configuration informations that are used by the AthosConfig object */
    String ATHOS_CONFIG = new StringBuffer().append(AthosConfig.class.getPackage().getName().replace('.', '/')).append("/").append(ATHOS_CONFIG_XML).toString();

    /** resource name to get configuration informations for the GUI */
    String ATHOS_CONFIG_GUI_XML = "AthosConfigGUI.xml";
    /** resource path to get configuration informations for the GUI */
    String ATHOS_CONFIG_GUI = new StringBuffer().append(AthosConfig.class.getPackage().getName().replace('.', '/')).append("/").append(ATHOS_CONFIG_GUI_XML).toString();
    

    /** the name attribute of the global section */
    String GLOBAL_NAME_ATTR = "ATHOS";
    /** the description attribute of the global section */
    String GLOBAL_DESCRIPTION_ATTR = "Global Settings";

    /** the name prefix in the variable name for a translator variable */
    String TRANSLATOR_PREFIX = "Translator ";
    
    /** the variable tag for pull down menu. the text entry is displayed as a combo box, the children of that tag contains all the entries */
    String LIST_TAG = "list";
    /** list name attribute */
    String LIST_NAME_ATTR = "name";
    /** list description attribute */
    String LIST_DESCRIPTION_ATTR = "description";

    /** list entry tag */
    String LISTENTRY_TAG = "listentry";
    /** listentry value attribute */
    String LISTENTRY_VALUE_ATTR = "value";




}
