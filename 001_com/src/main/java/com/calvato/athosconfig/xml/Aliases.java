/*
 * Properties map filled from Entry objects, each entry's key mapped to its value.
 */
package com.calvato.athosconfig.xml;

import java.util.Properties;

public class Aliases extends Properties {
    public Aliases() throws Exception {
    }
    public void add(Entry entry) {
        setProperty(entry.getKey(), entry.getValue());
    }
}
