package com.calvato.athosconfig;

import java.util.Properties;

/**
 * The environment variables of the running process as a property table, used to resolve file
 * names such as ATHOS_INI.
 */
public class SystemEnvironment extends Properties
{
  /** The single instance, filled on first use. */
  protected static SystemEnvironment instance = null;

  protected SystemEnvironment()
  {
    super();
    // The environment is copied once, when the single instance is created.
    putAll(System.getenv());
  }

  public static SystemEnvironment getInstance()
  {
    if (instance == null)
      instance = new SystemEnvironment();
    return instance;
  }

  /**
   * Returns the value of the environment variable key, or def if it is not set.
   */
  public static String getEnv(String key, String def)
  {
    // A variable that is not set gives def.
    return getInstance().getProperty(key, def);
  }
}
