/*
 * A Swing separator preset to vertical orientation.
 */
package com.calvato.athosconfig.gui;

import javax.swing.JSeparator;

public class VerticalSeparator extends JSeparator {
    public VerticalSeparator() {
        super();
        setOrientation(JSeparator.VERTICAL);
    }
}
