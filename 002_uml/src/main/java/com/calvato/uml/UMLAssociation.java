/*
 * Holds the data for one association between two model elements, split into a first and a second
 * end that each carry an element id, element name, role name, stereotype and minimum and maximum
 * multiplicity. All values are plain strings read and written through matching getters and
 * setters, which store whatever they are given without checks or conversion.
 */
package com.calvato.uml;

import org.apache.log4j.Logger;

public class UMLAssociation 
{
	//log4j setup
	Logger log = Logger.getLogger(UMLAssociation.class);
	
	public static final String CLASSNAME="UMLAssociation ";
	private String ep1ElemId="";
	private String ep1ElemName="";
	private String ep1RoleName="";
	private String ep1Stereotype="";
	/**
	 * Multiplicity bounds are text, both defaulting to "0", so callers must parse them; nothing
	 * checks that min stays at or below max.
	 */
	private String ep1Min="0";
	private String ep1Max="0";

	/**
	 * The second end mirrors the first field for field, with the same defaults.
	 */
	private String ep2ElemId="";
	private String ep2ElemName="";
	private String ep2RoleName="";
	private String ep2Stereotype="";
	private String ep2Min="0";
	private String ep2Max="0";


	
	public final static String version = "$Revision: 1.1 $";
	/**
	 * Returns the class-wide constant, so every instance reports the same value.
	 */
	public String getVersion()
	{
		return version;
	}

	public String getEp1ElemId() {
		return ep1ElemId;
	}
	/**
	 * Setters keep the value exactly as passed, including null, so a later getter can return null
	 * instead of the empty default.
	 */
	public void setEp1ElemId(String ep1ElemId) {
		this.ep1ElemId = ep1ElemId;
	}
	public String getEp1ElemName() {
		return ep1ElemName;
	}
	public void setEp1ElemName(String ep1ElemName) {
		this.ep1ElemName = ep1ElemName;
	}
	public String getEp1Max() {
		return ep1Max;
	}
	public void setEp1Max(String ep1Max) {
		this.ep1Max = ep1Max;
	}
	public String getEp1Min() {
		return ep1Min;
	}
	public void setEp1Min(String ep1Min) {
		this.ep1Min = ep1Min;
	}
	public String getEp1RoleName() {
		return ep1RoleName;
	}
	public void setEp1RoleName(String ep1RoleName) {
		this.ep1RoleName = ep1RoleName;
	}
	public String getEp1Stereotype() {
		return ep1Stereotype;
	}
	public void setEp1Stereotype(String ep1Stereotype) {
		this.ep1Stereotype = ep1Stereotype;
	}
	public String getEp2ElemId() {
		return ep2ElemId;
	}
	public void setEp2ElemId(String ep2ElemId) {
		this.ep2ElemId = ep2ElemId;
	}
	public String getEp2ElemName() {
		return ep2ElemName;
	}
	public void setEp2ElemName(String ep2ElemName) {
		this.ep2ElemName = ep2ElemName;
	}
	public String getEp2Max() {
		return ep2Max;
	}
	public void setEp2Max(String ep2Max) {
		this.ep2Max = ep2Max;
	}
	public String getEp2Min() {
		return ep2Min;
	}
	public void setEp2Min(String ep2Min) {
		this.ep2Min = ep2Min;
	}
	public String getEp2RoleName() {
		return ep2RoleName;
	}
	public void setEp2RoleName(String ep2RoleName) {
		this.ep2RoleName = ep2RoleName;
	}
	public String getEp2Stereotype() {
		return ep2Stereotype;
	}
	public void setEp2Stereotype(String ep2Stereotype) {
		this.ep2Stereotype = ep2Stereotype;
	}
}
