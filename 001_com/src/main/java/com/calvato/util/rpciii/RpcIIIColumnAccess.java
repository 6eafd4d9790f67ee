/*
 * Exposes one channel of an RpcIIIDataObserver as a framework column, and the channel index chosen
 * at construction selects every value, name and unit it returns. Each value read goes to the
 * observer at call time. The public constructor derives the bus item name, short name and title
 * from the channel name and number, and stores the producer as the InfoBusSource property.
 * getValues and getValueAt wrap observer failures in FwkException, while the inner FwkObserver,
 * installed as the framework-side observer, turns failures into zero values or counts. Every row
 * reports the same flag value, and the column declares a dependency on the matching Time item.
 */
package com.calvato.util.rpciii;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnDataObserver;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;

import javax.infobus.InfoBusDataProducer;

public class RpcIIIColumnAccess extends FwkColumnAccess implements FwkColumnAccessInterface
{
   /**
    * The version of the class.
    */
    public static final String version = "$Revision: 1.7 $";

   /**
    * Returns the version of the class.
    */
   public String getVersion()
   {
      return "$Revision: 1.7 $";
   }

   public void release()
   {
      rpcObserver = null;
      averageIsValid = false;
      standardDeviationIsValid = false;
      columnName = null;
      shortName = null;
      setProperty("InfoBusSource", null);
      super.release();
   }

              protected String       unitString = null;
              protected InfoBusDataProducer producer;
   /**
    * One icon is shared by every instance and is loaded once when the class initialises.
    */
   protected static FwkIconInterface icon = FwkIconFile.getIcon("AoColumn");

   protected RpcIIIColumnAccess()
   {
      // Sets neutral defaults: no short name, dependent, and an invalid zero range. It also sets a
      // class-name title, which the public constructor then replaces.
      super();
      shortName = null;
      independent = false;
      rangeIsValid = false;
      lower = 0.;
      upper = 0.;
      this.setTitleName(this.getClass().getName());
   }

   /**
    * index is the channel position inside rpcObserver. For channel name Force and number 3, the
    * short name and the title both become Force (3).
    */
   public RpcIIIColumnAccess(InfoBusDataProducer producer,
      RpcIIIDataObserver rpcObserver, int index)
   {
      this();
      rpcIndex = index;
      this.rpcObserver = rpcObserver;
      // Installs the inner adapter as the framework-side observer, so framework reads use the same
      // channel index.
      this.observer =  new FwkObserver();
      // The item name joins ident, channel name and number: ident run1, name Force and number 3
      // give run1/Force#3. The producer's remove rebuilds the name the same way to find this
      // column again.
      String dataItemName = RpcIIIColumnProducer.
        createDataItemName(rpcObserver.getIdent(),
                           rpcObserver.getChannelName(index),
                           rpcObserver.getChannelNumber(index));
      setName(dataItemName);
      shortName = rpcObserver.getChannelName(index)+" ("+
        rpcObserver.getChannelNumber(index)+")";
      this.setTitleName(rpcObserver.getChannelName(index)+" ("+
        rpcObserver.getChannelNumber(index)+")");
      columnName = rpcObserver.getChannelName(index);
      setProperty("InfoBusSource", producer);
   }

   public String getShortName()
   {
     return shortName;
   }

   public FwkIconInterface getIcon()
   {
      return icon;
   }

   public boolean isDataFlavorSupported(DataFlavor dataFlavor)
   {
     // Accepts the superclass flavors first, then any flavor registered for this class, scanning
     // from the end and stopping at the first equal one.
     boolean ret = super.isDataFlavorSupported(dataFlavor);
     if (!ret)
     {
       DataFlavor[] flavor = FwkContainer.getDataFlavor(RpcIIIColumnAccess.class);
       for (int i = flavor.length-1; !ret && i >= 0; i--)
         if (flavor[i].equals(dataFlavor)) ret = true;
     }
     return ret;
   }

   public Object getValueAsObject()
   {
     // Returns the shared observer itself rather than any channel value.
     return rpcObserver;
   }

   public double[] getValues() throws FwkException
   {
     try
     {
       // Observer failures are rethrown as FwkException, with the original exception kept as the
       // cause and its message reused.
       return rpcObserver.getValues(rpcIndex);
     }
     catch (Exception exc)
     {
       throw new FwkException(-1073676289,
         "$RCSfile", "$Revision",
         "QZ 2003-10-07 10:12",
         exc.getMessage(), this, exc);
     }
   }

   public double getValueAt(int index) throws FwkException
   {
     try
     {
       return rpcObserver.getValueAt(rpcIndex, index);
     }
     catch (Exception exc)
     {
       throw new FwkException(-1073676289,
         "$RCSfile", "$Revision",
         "QZ 2003-10-07 10:13",
         exc.getMessage(), this, exc);
     }
   }

   public short[] getFlags()
   {
     short[] ret = null;
     // The array length follows the observer's channel length, and any error there surfaces as
     // FwkException.
     try { ret = new short[rpcObserver.getChannelLength()]; }
     catch (Exception exc)
     {
       throw new FwkException(-1073676289,
         "$RCSfile", "$Revision",
         "QZ 2003-10-07 10:14",
         exc.getMessage(), this, exc);
     }
     // Every row gets the same flag value that getFlagAt returns.
     Arrays.fill(ret, (short) 15);
     return ret;
   }

   public int getCount()
   {
     int ret = 0;
     try
     { ret = rpcObserver.getChannelLength(); }
     catch (Exception exc)
     {
       throw new FwkException(-1073676289,
         "$RCSfile", "$Revision",
         "QZ 2003-10-07 10:14",
         exc.getMessage(), this, exc);
     }
     return ret;
   }

   public short getFlagAt(int index) throws FwkException
   { return 15; }

   public String getUnitString()
   {
     // The unit is fetched from the observer on each call.
     return this.rpcObserver.getUnit(rpcIndex);
   }

   public String[] dependsOn()
   {
     // Names the Time item for the same observer ident, e.g. run1/Time, because createDataItemName
     // leaves out the # part when the number is null.
     return new String[] { RpcIIIColumnProducer.createDataItemName(
                             rpcObserver.getIdent(), "Time", null) };
   }

   public boolean isIndependent()
   { return false; }

   public static void main(String[] args)
   {
     // Standalone check: without arguments a fixed default path is used. It opens channel 0 and
     // prints its names, unit, extremes and rows 2040 to 2059.
     if (args.length == 0)
       args = new String[] { "z:/TESTMITTEL_HQS__ATSC.rpc" };
     try
     {
       RpcIIIFileDataObserver rpcObserver =
         new RpcIIIFileDataObserver(args[0]);
       RpcIIIColumnAccess rpcAccess
         = new RpcIIIColumnAccess(null, rpcObserver, 0);
       rpcObserver.getUnit(0);
       System.out.println("Name: "+rpcAccess.getName());
       System.out.println("ColumnName: "+rpcAccess.getColumnName());
       System.out.println("ShortName: "+rpcAccess.getShortName());
       System.out.println("TitleName: "+rpcAccess.getTitleName());
       System.out.println("Unit: "+rpcAccess.getUnitString());
       System.out.println("Maximum: "+rpcAccess.getMaximum());
       System.out.println("Minimum: "+rpcAccess.getMinimum());
       for (int i = 2040; i< 2060; i++)
         System.out.println("["+i+"]"+rpcAccess.getValueAt(i));
     }
     catch (Throwable t)
     {
       t.printStackTrace();
     }
   }

   /**
    * Framework-side adapter over the same channel. Unlike the outer read methods it never throws,
    * and it yields 0 for a failed value or count. Both setters ignore their input.
    */
   protected class FwkObserver extends FwkColumnDataObserver
   {
      public void setFlagAt(int index, short flag) {}
      public double getValueAt(int index)
      {
        double ret = 0.;
        try
        {
          ret = rpcObserver.getValueAt(rpcIndex, index);
        }
        catch (Throwable t)
        {
          ret = 0.;
        }
        return ret;
      }
      public void setValueAt(int index, double value) {}
      public int getCount()
      {
        int count = 0;
        try
        {
          count = rpcObserver.getChannelLength();
        }
        catch (Throwable t)
        {
          count = 0;
        }
        return count;
      }
      public Class getNativeDatatype()
      { return double.class; }
      public Object getNativeValues()
      {
        int size;
        int i;
        double  ret[];
        size = getCount();
        ret = new double[size];
        size = ret.length;
        for (i = 0; i < size; i++)
          ret[i] = getValueAt(i);
        return ret;
      }
      /**
       * Bounds are inclusive: lower 2 and upper 5 give four values, taken from rows 2 to 5.
       */
      public Object getNativeValues(int lower, int upper)
      {
        int     size;
        int     i;
        double  ret[];

        size = upper-lower+1;
        ret = new double[size];
        size = ret.length;
        for (i = 0; i < size; i++)
          ret[i] = getValueAt(lower+i);
        return ret;
      }
   }

         /**
          * The shared file observer and this column's channel position in it, both fixed by the
          * public constructor.
          */
         RpcIIIDataObserver rpcObserver;
         boolean               independent;
         int               rpcIndex;
}
