package com.calvato.util.rpciii;

import com.calvato.fwk.FwkFileFilter;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkReadColumnsFromStreamInterface;

/** Liest RpcIII Dateien anhand ihres Namens und liefert deren Kanaele als Spalten.
 */
public class RpcIIIReader extends FwkFileFilter implements FwkReadColumnsFromStreamInterface
{

    /** der filefilter, wenn es kein DIRECTORY ist, muss es einen korrekten suffix haben
     */
    public boolean accept(final java.io.File f)
    {
        // Directory oder eine gefragte Extension
        boolean ret = false;
        // The empty if-body is intended: null gives false, a directory gives true from the
        // assignment, and only other files reach the extension test.
        if (f == null || (ret = f.isDirectory()));
        else ret = "rpc".compareToIgnoreCase(getExtension( f )) == 0
                   || "rsp".compareToIgnoreCase(getExtension( f )) == 0
                   || "rpciii".compareToIgnoreCase(getExtension( f )) == 0
                   || "rpc3".compareToIgnoreCase(getExtension( f )) == 0;

        return ret;
    }

    public String getDescription()
    { return com.calvato.fwk.FwkPropertyBus.getProperty("RcpIII.Text.Description", "RpcIII Files") + " (*.rpc, *.rsp, *.rpciii, *.rpc3)"; }

    public FwkColumnAccessInterface[] read(final String spec, final java.io.InputStream is) throws RuntimeException
    {
        // The stream argument is not used; the file is read again by its name.
        final FwkColumnAccessInterface group =  RpcIIIColumnProducer.readFile(spec);
        // Each child of the group becomes one column, in the order getAllChildren returns them.
        return (FwkColumnAccessInterface[]) group.getAllChildren().toArray( new FwkColumnAccessInterface[0]);
    }
}
