/*
 * Builds an RpcIII header from a data observer. The constructor fixes the file name and calls
 * init() at once, which starts a fresh RpcIIIHeader and copies each header getter of the observer
 * into the matching setter. Only the header is assembled; sample values are neither read nor
 * written here.
 */
package com.calvato.util.rpciii;

/**
 * Die Klasse RpcIIIWriter stellt aus einem RpcIIIDataObserver
 * den Header fuer das RpcIII Format zusammen.
 */
public class RpcIIIWriter
{
    public final static String EXT = "rpc";
    private RpcIIIDataObserver observer;
    protected String fileSpec;
    protected RpcIIIHeader header;

    public RpcIIIWriter(String fileSpec, RpcIIIDataObserver observer)
    {
        this.observer = observer;
        // A name with no dot gets ".rpc" appended, so "run1" becomes "run1.rpc"; a dot anywhere,
        // even in a directory name, leaves the name unchanged.
        if (fileSpec.indexOf('.') < 0)
            this.fileSpec = fileSpec + "." + EXT;
        else
            this.fileSpec = fileSpec;
        init();
    }

    protected void init()
    {
        // header.init() runs before the setters, and the observer is queried now, so its values,
        // including a default current date, are fixed at construction.
        header = new RpcIIIHeader();

        /* Baue den RpcIIIHeader zusammen */
        header.init();
        header.setBYPASS_FILTER(observer.getBYPASS_FILTER());
        header.setCHANNELS(observer.getCHANNELS());
        header.setDATA_TYPE(observer.getDATA_TYPE());
        header.setDATE(observer.getDATE());
        header.setDELTA_T(observer.getDELTA_T());
        header.setFILE_TYPE(observer.getFILE_TYPE());
        header.setFORMAT(observer.getFORMAT());
        header.setFRAMES(observer.getFRAMES());
        header.setHALF_FRAMES(observer.getHALF_FRAMES());
        header.setINT_FULL_SCALE(observer.getINT_FULL_SCALE());
        header.setOPERATION(observer.getOPERATION());
        header.setPARTITIONS(observer.getPARTITIONS());
        header.setREPEATS(observer.getREPEATS());
        header.setTIME_TYPE(observer.getTIME_TYPE());
        header.setPTS_PER_FRAME(observer.getPTS_PER_FRAME());
        header.setPTS_PER_GROUP(observer.getPTS_PER_GROUP());
        header.setPARENT(observer.getPARENT());
    }
}
