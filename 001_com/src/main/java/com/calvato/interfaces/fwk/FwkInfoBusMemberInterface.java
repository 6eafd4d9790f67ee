package com.calvato.interfaces.fwk;

import javax.infobus.InfoBusMember;

/**
 * Extension to the InfoBus MemberInterface to get informed, when the member will be (un)set.
 * 
 * The interface addes methods to get the member name and the infoBus name after (un)setting the member.
 * 
 */
public interface FwkInfoBusMemberInterface extends FwkItemInterface, InfoBusMember
{
	/**
	 * Reports whether the member is joined to a bus.
	 */
	public boolean isConnected();

	public String getInfoBusName();

	public String getMemberName();

	/**
	 * The bus name and member name can be read back through the getters once they are set.
	 */
	public void setInfoBusName(String name);

	public void setMemberName(String name);
}
