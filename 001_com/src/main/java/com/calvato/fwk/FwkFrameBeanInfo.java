/*
 * Bean info for FwkFrame; SimpleBeanInfo's null answers leave introspection to reflection.
 */
package com.calvato.fwk;

import java.beans.SimpleBeanInfo;

public class FwkFrameBeanInfo extends SimpleBeanInfo {
}
