package com.calvato.odsx.gui;

/**
 * Editor for a value of unknown type: the value is shown only.
 */
public class OdsxDT_UNKNOWNEditor 
extends OdsxEditor{
}
