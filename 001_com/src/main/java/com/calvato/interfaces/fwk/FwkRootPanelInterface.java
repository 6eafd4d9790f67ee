package com.calvato.interfaces.fwk;

/**
 * Interfaces the panel in which an application's panels are aligned.
 *
 */

public interface FwkRootPanelInterface extends FwkInterface
{

/**
 * Returns the application's primary panel.
 */

    FwkPanelInterface getApplicationPanel();

/**
 * Sets the application's primary panel.
 */

    void setApplicationPanel(FwkPanelInterface panel);

/**
 * Returns the status panel (usually at the bottom of the application window).
 */

    FwkPanelInterface getStatusPanel();

/**
 * Sets the status panel (usually at the bottom of the application window).
 */

    void setStatusPanel(FwkPanelInterface panel);

/**
 * Installs a tool bar with the given commands with default resources.
 */

    void setToolBar(FwkCommandInterface[] commands);

/**
 * Installs a tool bar of the given name with the given commands with default resources.
 */

    void setToolBar(String name,FwkCommandInterface[] commands);

}
