package com.calvato.interfaces.fwk;

import java.io.Serializable;

/**
 * A marker interface for objects that can be used as templates for Fwk
 * instances.
 *
 */

public interface FwkTemplateInterface extends Serializable
{
}
