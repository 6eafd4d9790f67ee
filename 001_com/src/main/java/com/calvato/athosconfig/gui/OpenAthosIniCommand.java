/*
 * Loads the file named by the ATHOS_INI setting from SystemEnvironment into the AthosConfig object
 * that the Factory keeps for this listener, after first saving outstanding changes. No file is
 * loaded if the setting is absent, if it points to a path that does not exist, or if open throws.
 * In each of these cases Factory.showErrorMessage reports the problem, with message texts looked
 * up as Factory properties and the given strings as defaults.
 */
package com.calvato.athosconfig.gui;

import com.calvato.athosconfig.AthosConfig;
import com.calvato.athosconfig.SystemEnvironment;
import com.calvato.athosconfig.xml.Factory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * OpenAthosIniCommand
 *
 */
public class OpenAthosIniCommand implements ActionListener {

  public static final String ENVIRONMENT = "ATHOS_INI";

  public void actionPerformed(ActionEvent ev) {
    AthosConfig ref = (AthosConfig) Factory.getInstance().getReference(this);
    // saveChanges runs before the lookup; if it throws, the command returns silently without
    // opening anything.
    try {
      ref.saveChanges();
    } catch (Throwable t1) {
      return;
    }

    String ini_file = SystemEnvironment.getInstance().getProperty(ENVIRONMENT,
        (String) null);
    File file = null;
    if (ini_file != null) {
      file = new File(ini_file);
      // Only an existing path is kept. The untouched ini_file lets the branches below separate a
      // missing file from an unset setting.
      if (!file.exists()) {
        file = null;
      }
    }

    Factory factory = Factory.getInstance();
    StringBuffer buf = new StringBuffer();

    if (file != null) {
      try {
        ref.open(file);
      } catch (Throwable t) {
        buf.append(factory.getProperty(ref, "AthosConfig.Text.UnableToReadFile",
            "Unable to read file:")).append("\n");
        buf.append(file);
        factory.showErrorMessage(ref,
                                 factory.getProperty(ref,
            "AthosConfig.Title.UnableToReadFile", "Unable to Read File"),
                                 buf.toString());
      }

    } else if (ini_file == null) {
      buf.append(factory.getProperty(ref,
                                     "AthosConfig.Text.UnresolvedEnvironment",
                                     "Unresolved Environment Variable:")).
          append("\n");
      // The message names the setting rather than a path, because no value was found.
      buf.append(ENVIRONMENT);
      factory.showErrorMessage(ref,
                               factory.getProperty(ref,
          "AthosConfig.Title.EnvironmentNotReadable",
          "Cannot resolve Environment"),
                               buf.toString());
    } else {
      buf.append(factory.getProperty(ref,
                                     "AthosConfig.Text.UnableToReadEnvironment",
                                     "Unable to read file assinged by Environment:")).
          append("\n");
      buf.append(ENVIRONMENT);
      factory.showErrorMessage(ref,
                               factory.getProperty(ref,
          "AthosConfig.Title.EnvironmentNotDefined",
          "Environment not available"),
                               buf.toString());
    }
  }
}
