package com.calvato.odsx.gui;

/**
 * Editor for a blob: header and bytes are shown only, since a blob is created by the server.
 */
public class OdsxDT_BLOBEditor 
extends OdsxEditor{
}
