package com.calvato.util.rpciii;

/**
 * Das Interface RpcIIIDataObserverIF definiert die Daten, die fuer den
 * Header des RpcIII Formats benoetigt werden, jedoch nicht die eigentlichen Daten.
 */
public interface RpcIIIDataObserverIF
{
    /**
     * This is an optional setting.
     * @return boolean
     */
    public boolean getBYPASS_FILTER();

    /**
     * Also sizes the per-channel arrays, so it must be valid before those are requested.
     */
    public int getCHANNELS();

    public String getDATA_TYPE();

    public java.util.Date getDATE();

    public double getDELTA_T();

    public String getFILE_TYPE();

    public String getFORMAT();

    public int getFRAMES();

    public boolean getHALF_FRAMES();

    public int getINT_FULL_SCALE();

    /**
     * This is an optional setting.
     * @return String
     */
    public String getOPERATION();

    public int getPARTITIONS();

    public int getREPEATS();

    public String getTIME_TYPE();

    /**
     * Points per group sets the block size of the interleaved data layout in the file.
     */
    public int getPTS_PER_FRAME();
    public int getPTS_PER_GROUP();

    public String[] getPARENT();

}
