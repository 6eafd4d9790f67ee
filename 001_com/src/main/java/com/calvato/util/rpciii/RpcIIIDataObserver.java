/*
 * Supplies default header values for the RpcIII format and leaves the per-file facts to
 * subclasses: identity, channel count, time step, frame and group sizes, channel names, units and
 * numbers, and the sample values themselves. Several array defaults are sized from getCHANNELS(),
 * so a subclass must be able to answer that before they are called. RpcIIIWriter reads these
 * header getters to fill an RpcIIIHeader.
 */
package com.calvato.util.rpciii;

/**
 * Die abstrakte Klasse RpcIIIDataObserver definiert die Daten, die fuer das
 * RpcIII Format gespeichert werden muessen, und liefert Standardwerte fuer
 * den Header, jedoch nicht die eigentlichen Daten.
 */
public abstract class RpcIIIDataObserver implements RpcIIIDataObserverIF
{
    public RpcIIIDataObserver()
    {
    }

    /**
     * This is an optional setting.
     * @return boolean
     */
    public boolean getBYPASS_FILTER()
    {
        return false;
    }

    public abstract String getIdent();
    public abstract int getCHANNELS();

    public String getDATA_TYPE()
    {
        return RpcIIIHeader.DATA_TYPE[0];
    }

    public java.util.Date getDATE()
    {
        // A new Date is built on each call, so the default header date is the moment of the call,
        // not a date stored anywhere.
        return new java.util.Date();
    }

    public abstract double getDELTA_T();

    public String getFILE_TYPE()
    {
        return RpcIIIHeader.FILE_TYPE[0];
    }

    public String getFORMAT()
    {
        return RpcIIIHeader.FORMATS[0];
    }

    public abstract int getFRAMES();

    public boolean getHALF_FRAMES()
    {
        return false;
    }

    public int getINT_FULL_SCALE()
    {
        return RpcIIIHeader.INT_FULL_SCALE;
    }

    /**
     * This is an optional setting.
     * @return String
     */
    public String getOPERATION()
    {
        return "";
    }

    public int getPARTITIONS()
    {
        return RpcIIIHeader.PARTITIONS;
    }

    public int getREPEATS()
    {
        return RpcIIIHeader.REPEATS;
    }

    public String getTIME_TYPE()
    {
        return RpcIIIHeader.TIME_TYPES[0];
    }

    public abstract int getPTS_PER_FRAME();
    public abstract int getPTS_PER_GROUP();

    public String[] getPARENT()
    {
        return new String[0];
    }

    public String[] getDescription()
    {
        // One slot per channel, but every slot is left null.
        return new String[getCHANNELS()];
    }

    public double[] getScale()
    {
        // A default scale of 1 per channel means raw values pass through unchanged.
        double[] ret = new double[getCHANNELS()];
        java.util.Arrays.fill(ret, 1.);
        return ret;
    }

    public double[] getLowerLimit()
    {
        double[] ret = new double[getCHANNELS()];
        // The default range per channel runs from -1 here to 1 in getUpperLimit; with 2 channels
        // the lower limits are {-1, -1} and the upper limits {1, 1}.
        java.util.Arrays.fill(ret, -1.);
        return ret;
    }

    public double[] getUpperLimit()
    {
        double[] ret = new double[getCHANNELS()];
        java.util.Arrays.fill(ret, 1.);
        return ret;
    }

    public abstract String[] getUnit();
    public abstract String getUnit(int index);

    public abstract String[] getChannelNumber();
    public abstract String getChannelNumber(int index);

    public abstract String[] getChannelName();
    public abstract String getChannelName(int index);

    public String[] getPartitionChannel()
    {
        // The default layout is a single partition starting at channel "1" that, per
        // getPartitionNChannel, holds all channels; 4 channels give {"1"} and {"4"}.
        return new String[]{"1"};
    }

    public String[] getPartitionNChannel()
    {
        return new String[]{("" + getCHANNELS())};
    }

    public String[] getChannelMap()
    {
        String[] ret = new String[getCHANNELS()];
        // The channel map is the identity in 1-based text: 3 channels give {"1", "2", "3"}.
        for (int i = 0; i < ret.length; i++)
            ret[i] = "" + (i + 1);
        return ret;
    }

    /**
     * Channel is the 0-based index used by the array getters, and index counts points along that
     * channel.
     */
    public abstract double getValueAt(int channel, int index) throws Exception;

    public abstract double[] getValues(int channel) throws Exception;

    /**
     * Diese Methode gibt Die Laenge des Vektors pro Channel zurueck.
     * @return int
     * @throws Exception
     */
    public abstract int getChannelLength() throws Exception;

}
