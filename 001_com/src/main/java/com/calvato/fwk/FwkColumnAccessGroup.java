package com.calvato.fwk;

/**
 * class who extends FwkColumnAccess to represent groups of columns
 */ 
public class FwkColumnAccessGroup extends FwkColumnAccess
{
	public static final String version = "$Revision: 1.3 $";
	public String getVersion(){ return version; }
	
	// descriptions

	public static final String[]													DESCRIPTION_COLUMNGROUP_NAME	=
	{
		new StringBuffer().append(FwkPropertyBus.getProperty("Text.TotalNumberOfChildren")).append(": ").toString(),			// index 0
		new StringBuffer().append(FwkPropertyBus.getProperty("Text.TotalNumberOfAllChildren")).append(": ").toString(),			// index 1
	};

	/**
	 * construct a new ColumnRepresentative
	 * @param name the unique name of the column
	 * @param columnName the name without historization-information etc.
	 */
	public FwkColumnAccessGroup( String name, String columnName )
	{
		// A group carries no measured data of its own; the fixed observer and unit "1" stand in
		// for real values.
		super( name, columnName, "1", new FwkColumnDataObserverInt( new int[]{0,1}, new short[]{0,0} ) );
		setIconKey( "Icon.Dir" );
		setValidValues( false );
	}
	public boolean isGroup()
	{
		return true;
	}

	/**
	 * get a String describing this Column
	 * @return the string
	 */
	public String toString()
	{
		// Any failure while building the description, including from counting children, falls back
		// to the plain name.
		try
		{
			return new StringBuffer()
				.append(DESCRIPTION_COLUMN_NAME[0]).append("\t").append(getColumnName()).append("\n")
				.append(DESCRIPTION_COLUMNGROUP_NAME[0]).append("\t").append(getChildrenCount(false)).append("\n")
				.append(DESCRIPTION_COLUMNGROUP_NAME[1]).append("\t").append(getChildrenCount(true))
				.toString();
		}
		catch( Throwable t ){}
		return getName();
	}
	
	/**
	 * main-statement for testing
	 */
	public static void main(String args[])
	{
		FwkContainer.initialize( args );
		// Registers a sample column after initialization; the container must be initialized first.
		FwkColumnAccessProducer.add( new FwkColumnAccess( "BusName", "Test", "kg", null, new double[]{1,2,3,4,5,6} ) );
	}
}
