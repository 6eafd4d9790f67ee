package com.calvato.odsx.factory;

/**
 * If the user aborts selection of an existing application element. i.e. he presses
 * the cancel button instead of choosing an application element.
 */
public class UserAbortSelectionException
    extends RuntimeException
{
    
}
