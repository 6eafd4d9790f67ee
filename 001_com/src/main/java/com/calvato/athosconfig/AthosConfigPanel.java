package com.calvato.athosconfig;

import javax.swing.JPanel;

import org.w3c.dom.Document;

/**
 * A panel that holds a reference to a configuration document.
 */
public class AthosConfigPanel extends JPanel
{
    /**
     * Kept as given; the constructor stores the reference without copying it.
     */
    Document dbDocument;
    
    public AthosConfigPanel(Document dbDocument)
    {
        this.dbDocument = dbDocument;
    }
}
