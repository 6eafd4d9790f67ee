package com.calvato.athosconfig;

/**
* ServiceIF is a marker interface.
*/
public interface ServiceIF {
}
