package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusDropProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/**
 * This class implements an InfoBus producer that provides
 * every FwkColumnAccess object that is known to the framework.
 */
public class FwkColumnAccessProducer
    extends FwkInfoBusProducer
    implements FwkInfoBusDropProducerInterface
{
    public static final String version = "$Revision: 1.5 $";
    public String getVersion() {
        return version;
    }


    /** test data item length */
    final static int testDataItemLength = FwkPropertyBus.getProperty("TestDataProducer.Length",600000);

    /**
        Names of test data items that are provided when
        calling
        <tt>createTestDataItems</tt>.

        @see          FwkColumnAccessProducer#createTestDataItems
    */
    protected final String[] testDataItemNames =
        { "SIN(X)/EXP(X/10)", "NOISE+SIN(X)/EXP(X/10)", "EXP", "Time", "COS", };

    /** DataFlavors that are used with this InfoBus Producer. */
    protected final DataFlavor[] supportedFlavors =
    {
        DataFlavor.stringFlavor,
        FwkStringTransfer.PLAIN_TEXT_FLAVOR,
    };

    /** known FwkColumnAccess-objects */
    protected HashMap dataItems = new HashMap();


    /** Singleton instance */
    static FwkColumnAccessProducer instance = null;


    /** Returns the singleton instance. */
    public static FwkColumnAccessProducer getInstance()
    {
        // The instance is created on first use and kept for the life of the class; the check is
        // not synchronized, so two threads calling at once could each build one.
        if( instance == null )
            instance = new FwkColumnAccessProducer();
        return instance;
    }

    /**
        Creates a new instance of the FwkColumnAccessProducer class
        and registers it as drop producer with the container.
    */
    protected FwkColumnAccessProducer()
    {
        // The producer name ties this producer to the data bus name, and the mime types come from
        // what the container knows about FwkColumnAccessInterface.
        super(  "FwkColumnAccessProducer@"+FwkDataBus.BUSNAME,
                FwkContainer.getMimeTypes( FwkColumnAccessInterface.class ) );
        setAuthor("John Doe");
	    setBuild("$Revision: 1.5 $");
		setDescription("The Column Access Producer.");
        setTitleName("Column Access Producer");
	    setName(getClass().getName());
	    setClassName(getClass().getName());
		setCreationDate("$Date: 2005/07/01 09:37:38 $",null);

        // make producer known to container
        FwkContainer.registerDropProducer(this);
    }

    /**
     * Puts a new FwkColumnAccess to a InfoBus.
     *
     * @param  o   FwkColumnAccess to be added.
     */
    public static void add(FwkColumnAccessInterface o)
    {
        getInstance().addImpl(o);
    }

    /**
     * Puts a new FwkColumnAccess to a InfoBus.
     *
     * @param  o   FwkColumnAccess to be added.
     */
    public void addImpl(FwkColumnAccessInterface o)
    {
        // Flavors are looked up by the runtime class of the item, so a subclass may be offered
        // with different flavors than the base class.
        DataFlavor[] df = FwkContainer.getDataFlavors(o.getClass());
        // The item records this producer as its source so consumers can tell where it came from.
        o.setProperty("InfoBusSource",this);
        // Items are keyed by name; adding a second item with the same name replaces the first in
        // the map without releasing or revoking it.
        dataItems.put(o.getName(),o);
        fireItemAvailable(o,df);
    }

    /**
     * Removes a FwkColumnAccess from an InfoBus.
     *
     * @param  o The FwkColumnAccess object that has to be removed.
     */
    public static void remove(FwkColumnAccessInterface o)
    {
        getInstance().removeImpl(o);
    }

    /**
     * Removes a FwkColumnAccess from an InfoBus.
     *
     * @param  o The FwkColumnAccess object that has to be removed.
     */
    public void removeImpl(FwkColumnAccessInterface o)
    {
        // Removal goes by name, so any item registered under the same name is removed, even if it
        // is not the object passed in.
        DataItem dataItem = (DataItem)dataItems.remove(o.getName());
        if( dataItem != null )
        {
            // The item is released before the revoke event is fired, so listeners see an item
            // whose data may already be freed.
            dataItem.release();
            fireItemRevoked(dataItem);
        }
    }

    /**
        Removes registered data items from the infobus.
        <p>
        The parameter <tt>itemName</tt> may contain wildcards like
        "?" or "*" to revoke more than one data item.
        <p>
        Nothing is revoked if <tt>dataflavor</tt> is not assignable.

        @param  itemName The name of the data item that has to be removed.
        @param  dataflavor DataFlavor that matches <tt>itemName</tt>.
        @return always <tt>true</tt>.
    */
    public boolean revoke(String itemName,DataFlavor[] dataflavor)
    {
        if( itemName == null )
            return true;

        // A flavor mismatch is reported as success as well; callers cannot tell from the return
        // value whether anything was revoked.
        if( !isAssignable(dataflavor) )
            return true;

        // Names without '?' or '*' are taken literally; any wildcard switches to pattern matching
        // over all known items.
        if( itemName.indexOf('?') == -1 &&
            itemName.indexOf('*') == -1 )
        {
            // normal case
            DataItem dataItem =
                (DataItem)dataItems.remove(itemName);
            if( dataItem != null )
            {
                dataItem.release();
                fireItemRevoked(dataItem);
            }
        }
        else
        {
            // revoke all data items that match pattern
            Object[] arr =
                findMultipleDataItems(itemName,dataflavor);
            if( arr != null && arr.length != 0 )
            {
                // Matches are walked from last to first, and a failure on one match is swallowed
                // so the rest are still revoked.
                for( int i = arr.length-1; i >= 0; i-- )
                {
                    try
                    {
                        FwkColumnAccessInterface dataItem =
                            (FwkColumnAccessInterface)arr[i];
                        DataItem o =
                            (DataItem)dataItems.remove(dataItem.getName());
                        if( o != null )
                        {
                            o.release();
                            fireItemRevoked(o);
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                }
            }
            else
            {
                // last chance
                DataItem dataItem =
                    (DataItem)dataItems.remove(itemName);
                if( dataItem != null )
                {
                    dataItem.release();
                    fireItemRevoked(dataItem);
                }
            }
        }

        return true;
    }

    /**
     * Test for a specific data flavor if it is accepted by this dropTarget.
     *
     * @param  df  the data flavor that shall be tested
     * @return the index of the data flavor in the given array or -1 if this dataflavor is not supported
     */
    public int isDropDataFlavorSupported(DataFlavor[] df)
    {
        int ret = -1;
        int size = df.length;
        int len  = supportedFlavors.length;
        // The outer loop runs over this producer's flavors in order, so the first supported flavor
        // wins, even if another flavor appears earlier in the given array; the index returned
        // refers to the given array. For example, with supported {string, plain} and given {plain,
        // string}, the result is 1.
        for( int i = 0,j=0; ret == -1 && i < len; i++,j=0 )
            while( ret == -1 && j < size )
                if( (df[j++]).equals(supportedFlavors[i]) )
                    ret = j-1;
        return ret;
    }


    /**
     * Creates a DropColumnAccess from the dropped data.
     *
     * @param  data  an object containing some data
     */
    public void createFromDroppedObject(Object data)
        throws FwkException
    {
        try
        {
            InfoBus ib = getInfoBus();
            if( ib != null )
            {
                String sData = null;
                if( data instanceof String )
                    sData = (String)data;
                else if( data instanceof InputStream )
                {
                    InputStream is = (InputStream)data;
                    // available() may be smaller than the whole stream, and a single read() may
                    // fill less than the buffer, so only the part available at this moment is
                    // decoded, using the platform default charset.
                    byte[] arr = new byte[is.available()];
                    is.read(arr);
                    sData = new String(arr);
                    arr = null;
                }

                // If data is neither a String nor an InputStream, sData stays null and is handed
                // on as null.
                DropColumnAccess dca = new DropColumnAccess(sData);
                // A newly constructed object is never null, so this branch is always taken.
                if( dca != null )
                {
                    // make the name unique among the existing data items
                    String name     = dca.getName();
                    int counter     = 1;
                    // Suffixes are tried from 1 upward until the name is free; for example, "A"
                    // becomes "A[1]", then "A[2]".
                    while( findDataItem(dca.getName()) != null )
                        dca.setName(name+"["+(counter++)+"]");

                    dataItems.put(dca.getName(),dca);
                    fireItemAvailable(dca,FwkContainer.getDataFlavors(FwkColumnAccess.class));
                }
            }
        }
        catch (Throwable e)
        {
            // Any failure, including a parse error or a lookup error, is wrapped with the same
            // stream-read message.
            throw new FwkException(-1073676289,
                                       "$RCSfile: FwkColumnAccessProducer.java,v $",
                                       version,
                                       "JD 2000-02-03 11:52",
                                       "Cannot read from input stream.",
                                       FwkColumnAccessProducer.getInstance(),
                                       e);
        }
    }


    /**
     * Creates all test data items.
     * <p>
     *
     @see          FwkColumnAccessProducer#testDataItemNames
    */
    public static void createTestDataItems()
    {
        getInstance().createTestDataImpl();
    }

    /**
     * Creates all test data items.
     * <p>
     *
     @see          FwkColumnAccessProducer#testDataItemNames
    */
    public void createTestDataImpl()
    {
        int size = testDataItemNames.length;
        InfoBus ib = getInfoBus();
        // Without an InfoBus nothing is created, and the call does nothing.
        if( ib != null )
        {
            for( int i=0; i < size; i++ )
            {
                Object o = dataItems.get(testDataItemNames[i]);
                // Names that are already registered are left alone, so calling this again creates
                // only the missing items.
                if( o == null )
                {
                    FwkColumnAccessInterface col = new TestDataItem(testDataItemNames[i]);
                    dataItems.put(testDataItemNames[i],col);
                    fireItemAvailable(col,FwkContainer.getDataFlavors(FwkColumnAccess.class));
                }
            }
        }
    }


    /**
        Revokes all test data items that were
        provided by calling
        <tt>createTestDataItems</tt>.

        @see          FwkColumnAccessProducer#createTestDataItems
    */
    public static void revokeTestDataItems()
    {
        getInstance().revokeTestDataImpl();
    }

    /**
        Revokes all test data items that were
        provided by calling
        <tt>createTestDataItems</tt>.

        @see          FwkColumnAccessProducer#createTestDataItems
    */
    public void revokeTestDataImpl()
    {
        int size = testDataItemNames.length;
        InfoBus ib = getInfoBus();
        if( ib != null )
            for( int i=0; i < size; i++ )
            {
                // Only names from the test list are revoked, so other items are untouched; an item
                // registered under a test name by someone else is revoked too.
                Object o = dataItems.get(testDataItemNames[i]);
                if( o != null )
                {
                    DataItem dataItem =
                        (DataItem)dataItems.remove(testDataItemNames[i]);
                    if( dataItem != null )
                    {
                        dataItem.release();
                        fireItemRevoked(dataItem);
                    }
                }
            }
    }

    /**
     * This method implements PropertyChangeListener.propertyChange(e)
     */
    public void propertyChange(PropertyChangeEvent e)
    {
    }


    /**
     * The dataItemRequested method is called by underling InfoBus
     * framework to fill the item value.
     * Look for the item assigned to this producer and attempt to
     * fill it when it matches the name and the data flavor.
     *
     * @param  dataRequest event passed from InfoBus framework.
     */
    public void dataItemRequested(InfoBusItemRequestedEvent dataRequest)
    {
        // The superclass gets the first chance; this producer only answers if no item has been set
        // yet.
        super.dataItemRequested(dataRequest);

        if( dataRequest.getDataItem() == null )
        {
            // check whether one of the requested flavors is supported
            DataFlavor[] flavor = dataRequest.getDataFlavors();
            DataFlavor[] dataFlavor = getDataFlavors();
            int size = flavor == null ? 0 : flavor.length;
            int length = dataFlavor.length;
            boolean assignable = flavor == null;

            // A request is served if any requested flavor equals any flavor of this producer.
            for( int i = 0; !assignable && i < size; i++ )
                for( int j = 0; !assignable && j < length; )
                    assignable = (flavor[i]).equals(dataFlavor[j++]);

            if( assignable )
            {
                // we think ok, proceed with the request
                String wanted = dataRequest.getDataItemName();
                if( wanted != null && wanted.length() != 0 )
                {
                    if( wanted.indexOf('*') == -1 &&
                        wanted.indexOf('?') == -1 )
                    {   // returns the requested buffer
                        // A literal name that is not known sets null, leaving the request
                        // unanswered.
                        dataRequest.setDataItem(dataItems.get(wanted));
                    }
                    else
                    {   // returns an array of all items whose names match the pattern
                        FwkArray arr = new FwkArray();
                        Iterator it = dataItems.keySet().iterator();
                        while( it.hasNext())
                        {
                            String key = (String)it.next();
                            // Matching is done with the case flag false; the result is an array of
                            // every match, and nothing is set when no name matches.
                            if( com.calvato.fwk.util.Pattern.match(key,wanted,false) )
                                arr.add(dataItems.get(key));
                        }

                        // set the result
                        if( arr.size() != 0 )
                            dataRequest.setDataItem( arr.toArray());
                    }
                }
            }
        }
    }


    /**
     * Test column that generates its data in the constructor, chosen by name; every column except
     * TIME and the final default case has testDataItemLength points.
     */
    public class TestDataItem
        extends FwkColumnAccess
        implements FwkColumnAccessInterface
    {
        public TestDataItem(String _name)
        {
            setName(_name);
            setColumnName(_name);
            setDescription( _name+
                            "    Length = "+testDataItemLength+")");
            setProperty("InfoBusSource",FwkColumnAccessProducer.this);
            // The start values make the first min/max comparison take the first sample.
            // Double.MIN_VALUE is the smallest positive double, not the most negative one, so
            // upper never drops below it.
            lower = Double.MAX_VALUE;
            upper = Double.MIN_VALUE;
            rangeIsValid = false;

            // The comparison uppercases the name, so the test names are matched regardless of
            // case.
            if( _name.toUpperCase().compareTo("SIN(X)/EXP(X/10)") == 0 )
            {
                double[] columnData = new double[testDataItemLength];
                // x-axis
                for( int i=0; i < testDataItemLength; i++ )
                {
                    // x runs from 0 to 50 radians over the whole column while the damping runs
                    // from e^0 to about e^-5.
                    columnData[i] = Math.sin((double)i/testDataItemLength*50)/
                                   Math.exp((double)i/testDataItemLength*5);
                    lower = Math.min(lower,columnData[i]);
                    upper = Math.max(upper,columnData[i]);
                    if( columnData[i] > 0.0 )
                        minPositiveValue = Math.min(columnData[i],minPositiveValue);
                }

                observer = new FwkColumnDataObserverDouble( columnData );
                rangeIsValid = true;
            }
            else if( _name.toUpperCase().compareTo("NOISE+SIN(X)/EXP(X/10)") == 0 )
            {
                double[] columnData = new double[testDataItemLength];
                // x-axis
                for( int i=0; i < testDataItemLength; i++ )
                {
                    // Adds uniform noise in [0, 0.2) on top of the damped sine, so each instance
                    // holds different values.
                    columnData[i] = Math.random()/5+Math.sin((double)i/testDataItemLength*50)/
                                                  Math.exp((double)i/testDataItemLength*5);
                    lower = Math.min(lower,columnData[i]);
                    upper = Math.max(upper,columnData[i]);
                    if( columnData[i] > 0.0 )
                        minPositiveValue = Math.min(columnData[i],minPositiveValue);
                }

                rangeIsValid = true;
                observer = new FwkColumnDataObserverDouble( columnData );
            }
            else if( _name.toUpperCase().compareTo("EXP") == 0 )
            {
                Random r = new Random();
                double[] columnData = new double[testDataItemLength];
                // x-axis
                for( int i=0; i < testDataItemLength; i++ )
                {
                    // The amplitude is between 5 and 6 and decays by a factor of about e^5 by the
                    // end.
                    columnData[i] = (5+r.nextDouble())/Math.exp((double)i/testDataItemLength*5);
                    lower = Math.min(lower,columnData[i]);
                    upper = Math.max(upper,columnData[i]);
                    if( columnData[i] > 0.0 )
                        minPositiveValue = Math.min(columnData[i],minPositiveValue);
                }

                rangeIsValid = true;
                observer = new FwkColumnDataObserverDouble( columnData );

                // create alias of the exp component
                FwkAliasBus.alias("MED.Alias.TestAlias",
                                  "EXP",
                                  FwkDataBus.BUSNAME,
                                  FwkColumnAccessProducer.getInstance().getDataFlavors());
            }
            else if( _name.toUpperCase().compareTo("TIME") == 0 )
            {
                // Implicit time axis with start 0 and step 10; for example, with 600000 points the
                // last value is 5999990.
                observer = new FwkImplicitColumnDataObserver(   new double[] {0,10},
                                                                testDataItemLength,
                                                                FwkImplicitColumnDataObserver.TYPE_LINEAR );

                lower = 0;
                upper = (lower+testDataItemLength-1)*10;
                rangeIsValid = true;
            }
            else
                if( _name == null || _name.length() == 0 )
                    ;
                else
                {
                    // This default column has twice as many points as the others; its cosine
                    // argument uses testDataItemLength, so it covers 100 radians while the damping
                    // still ends near e^-5.
                    int len = testDataItemLength*2;
                    double[] columnData = new double[len];
                    for( int i=0; i < len; i++ )    // twice the length of the others
                    {
                        columnData[i] = Math.cos((double)i/testDataItemLength*50)/
                                        Math.exp((double)i/len*5);
                        lower = Math.min(lower,columnData[i]);
                        upper = Math.max(upper,columnData[i]);
                        if( columnData[i] > 0.0 )
                            minPositiveValue = Math.min(columnData[i],minPositiveValue);
                    }

                    rangeIsValid = true;
                    observer = new FwkColumnDataObserverDouble( columnData );
                }
        }


        /**
            Returns the column unit of the FwkColumnAccess.

            @return Unit of the column.
        */
        public String getUnitString()
        {
            String name = getName();
            if( name.toUpperCase().indexOf("SIN") >= 0 )
                return "sin(kg)";
            else if( name.compareToIgnoreCase("EXP") == 0 )
                return "exp(Nm)";
            else if( name.compareToIgnoreCase("Time") == 0 )
                return "s";

            return "cos(Watt)";
        }

        /**
            Returns the names of FwkColumnAccess objects this object depends on.

            @return String array with the names of FwkColumnAccess objects this object depends on.
        */
        public String[] dependsOn()
        {
            return null;
        }
    }

    /**
        This class represents column data objects which are created from
        dropped text data.
    */
    public class DropColumnAccess
        extends FwkColumnAccess
        implements FwkColumnAccessInterface
    {
        String unit;

        /**
         * Parses whitespace-separated text: numbers become values, and the words Name and Unit
         * (each optionally followed by ":" or "=") set the name and the unit; anything else is
         * skipped.
         */
        public DropColumnAccess(String data)
            throws Throwable
        {
            setTitleName(getClass().getName());
            rangeIsValid= false;
            lower       = 0.0;
            upper       = 0.0;
            unit        = "";

            setProperty("InfoBusSource",FwkColumnAccessProducer.this);

            try
            {
                // The buffer grows 512 slots at a time; for example, token number 513 enlarges it
                // to 1024.
                int blockSize = 512; // blocksize if array needs to be allocated
                double[] columnData = new double[blockSize];

                // split the dropped text into tokens
                String tmp;
                int counter = 0;

                java.util.StringTokenizer st = new java.util.StringTokenizer(data);
                while( st.hasMoreTokens() )
                {
                    tmp = st.nextToken();

                    try
                    {
                        if( counter >= columnData.length )
                        {
                            double[] tmpArr = new double[columnData.length+blockSize];
                            System.arraycopy(columnData,0,tmpArr,0,columnData.length);
                            columnData = tmpArr;
                        }

                        columnData[counter]
                            = new Double(tmp).doubleValue();
                        // A new observer is built for every value so it always wraps the current,
                        // possibly reallocated, buffer.
                        observer = new FwkColumnDataObserverDouble( columnData );
                        ++counter;
                    }
                    catch (NumberFormatException t)
                    {
                        // try to find name of column, maybe something like Name: <name>
                        if( com.calvato.fwk.util.Pattern.match(tmp,"*Name*",true) )
                        {
                            // A Name or Unit keyword as the last token makes nextToken throw,
                            // which aborts the whole constructor.
                            String tok = st.nextToken();
                            if( tok.compareTo(":") == 0 ||
                                tok.compareTo("=") == 0 )
                                tok = st.nextToken();
                            setName(tok);
                            continue;
                        }

                        // ok, try to find unit of column, may be something like Unit: <unit>
                        if( com.calvato.fwk.util.Pattern.match(tmp,"*Unit*",true) )
                        {
                            String tok = st.nextToken();
                            if( tok.compareTo(":") == 0 ||
                                tok.compareTo("=") == 0 )
                                tok = st.nextToken();
                            unit = tok;
                            continue;
                        }

                        try
                        {
                            if( counter >= columnData.length )
                            {
                                double[] tmpArr = new double[columnData.length+blockSize];
                                System.arraycopy(columnData,0,tmpArr,0,columnData.length);
                                columnData = tmpArr;
                            }

                            // retry with ',' accepted as decimal separator
                            columnData[counter]
                                = new Double(tmp.replace(',','.')).doubleValue();
                            observer = new FwkColumnDataObserverDouble( columnData );
                            ++counter;
                        }
                        catch (Throwable t2)
                        {
                            // cannot handle skip it
                        }
                    }
                }

                // A drop without any number gives no column.
                if( counter < 1 )
                    throw new FwkException( -1073676289,
                        "$RCSfile: FwkColumnAccessProducer.java,v $",
                        version,
                        "JD 2000-02-03 16:31",
                        "No data from drop object read",
                        this,
                        null );

                // The buffer is trimmed to the counter values read.
                if( counter < columnData.length )
                {
                    double[] tmpArr = new double[counter];
                    System.arraycopy(columnData,0,tmpArr,0,counter);
                    columnData = tmpArr;
                    observer = new FwkColumnDataObserverDouble( columnData );
                }
            }
            catch (Throwable t)
            {
                // Errors are rethrown to the caller; the producer wraps them as a FwkException.
                throw t;
            }
        }


        /**
            Returns the column unit of the FwkColumnAccess.

            @return Unit of the column.
        */
        public String getUnitString()
        {
            return unit;
        }
    }
}
