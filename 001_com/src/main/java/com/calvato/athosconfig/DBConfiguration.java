package com.calvato.athosconfig;

import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Read product information from a given data base or ODBC connection.
  */
public class DBConfiguration implements ConfigurationIF {

  /** Standard DB URL to access desired db package in athos.
   */
  public static final String DB_URL = "jdbc:odbc:ConfigVars";

  /** Standard ODBC driver (included in JDK).
   */
  public static final String ODBC_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";

  /** DB URL to connect or connects to ODBC.
   */
  String dbURL = DB_URL;

  /** Database Driver to connect.
   */
  String driver = ODBC_DRIVER;

  /** Read XML document.
   */
  Document doc;

  /** Root element of the read XML document.
   */
  Element root = null;


  /** Creates a DB Configuration with default URL and ODBC Driver.
   */
  public DBConfiguration() {
    this.doc = null;
  }


  /** Creates a DB Configuration with given database URL and ODBC driver.
    * @param dbURL URL of the Database to read.
    */
  public DBConfiguration(String dbURL) {
    this();
    this.dbURL = dbURL;
  }


  /** Creates a DB Configuration with given database URL and ODBC driver.
    * @param driver Driver ODBC used to connect to a Database (url).
    * @param dbURL URL of the Database to read.
    */
  public DBConfiguration(String driver, String dbURL) {
    this();
    this.dbURL = dbURL;
    this.driver = driver;
  }

  /** Creates and connects to the given database or ODBC.
   * @return a DataBase connection.
   * @exception Exception If cannot connect with DB.
   */
  protected Connection getConnection()
    throws Exception
  { Connection ret = null;
    try {
      Class.forName(driver);
    } catch(Throwable t) {
      throw new Exception(
        "Database driver class <" + driver + "> not found ("
          +  t.getMessage() + ").");
    }
    try {
      ret = DriverManager.getConnection(dbURL, "", "");
    } catch(Throwable t) {
      throw new Exception(
        "cannot connect to database <" + dbURL + "> ("
          + t.getMessage() + ").");
    }
    return ret;
  }


  /** Creates a statement on the given connection.
   * @return a Statement, or null if it cannot be created.
   */
  protected Statement getStatement(Connection connection) {
    Statement ret = null;
    try {
      ret = connection.createStatement();
    } catch(Throwable t) {
    }
    return ret;
  }


  /** Reads the environment variables for every product.
   * @return HashMap with product names as keys, and arrays of DBVar sorted
   *   by order, each holding the variable attributes (name, description,
   *   description_LANG, default, datatype, range, environment, ini_file,
   *   global, obligatory, order).
   * FIXME: this uses DB internal names for internal use (i.e. Product <->
   *   ProductName).
   * @exception Exception If something fails while reading database.
   */
  protected HashMap readVariables(Connection connection)
    throws Exception
  { HashMap ret = new HashMap();
    Statement stm = getStatement(connection);
    ResultSet rs = stm.executeQuery(
      "SELECT * FROM Environmentvariables WHERE Product;");
    // An empty result set gives an empty map, and the map's values stay as Vector instead of being
    // converted to arrays.
    if(rs != null && rs.next()) {
      String name;
      String column;
      int orderCount = 0;
      int curOrder;
      // Rows whose Order column cannot be parsed get increasing numbers from 10000 up, which keeps
      // them after the normally numbered rows and in the order they were read.
      int maxOrder = 10000;
      do {
        column = rs.getString("Product");
        if(column != null && column.trim().length() > 0) {
          name = column.trim();
          Vector node = (Vector)ret.get(name);
          if(node == null) {
            node = new Vector();
            ret.put(name, node);
          }
          Vector varNode = new Vector();
          column = rs.getString("Name");
          // Rows with no Name are skipped, but their product still gets an entry in the map, which
          // may be empty.
          if(column != null && column.trim().length() > 0) {
            name = column.trim();
            varNode.add(new VarValue("name", name));
            column = rs.getString("Description");
            if(column != null && column.trim().length() > 0)
              varNode.add(new VarValue("description", column.trim()));
            column = rs.getString("Description_" + Constants.LANGUAGE);
            if(column != null && column.trim().length() > 0)
              varNode.add(new VarValue("description_" + Constants.LANGUAGE,
                column.trim()));
            column = rs.getString("Defaultvalue");
            if(column != null && column.trim().length() > 0)
              varNode.add(new VarValue("default", column.trim()));
            column = rs.getString("Datatype");
            if(column != null && column.trim().length() > 0)
              varNode.add(new VarValue("datatype", column.trim()
                .toUpperCase()));
            column = rs.getString("Range");
            if(column != null && column.trim().length() > 0)
              varNode.add(new VarValue("range", column.trim()));
            column = rs.getString("Source");
            if(column != null && column.trim().length() > 0) {
              // Source is a free-text field; for example "INI-GLOBAL" sets ini_file and global,
              // while GLOBAL without INI- sets nothing.
              String val = column.toUpperCase();
              if(val.indexOf("ENVI") >= 0)
                varNode.add(new VarValue("environment", "true"));
              if(val.indexOf("INI-") >= 0) {
                varNode.add(new VarValue("ini_file", "true"));
                if(val.indexOf("GLOBAL") >= 0)
                  varNode.add(new VarValue("global", "true"));
              }
            }
            // A missing or unreadable Obligatory column is ignored, so the attribute is simply
            // left out.
            try {
              boolean obligatory = rs.getBoolean("Obligatory");
              varNode.add(new VarValue("obligatory",
                Boolean.toString(obligatory)));
            } catch(Throwable noObli) {
            }
            // An empty Order stays 0, which DBVar moves to the end of the sort.
            curOrder = 0;
            try {
              column = rs.getString("Order");
              if(column != null && column.trim().length() > 0) {
                curOrder = Integer.parseInt(column.trim());
                orderCount = Math.max(curOrder, orderCount);
              }
            } catch(Throwable t) {
              curOrder = maxOrder;
              maxOrder ++;
            }
            varNode.add(new VarValue("order",
              "" + curOrder));

            node.add(new DBVar(varNode, curOrder));
          }
        }
      } while(rs.next());
      // Replacing values during keySet iteration is allowed here because put on an existing key
      // does not change the map's structure.
      Iterator it = ret.keySet().iterator();
      Object key;
      Vector node;
      DBVar[] arr;
      while(it.hasNext()) {
        key = it.next();
        node = (Vector)ret.get(key);
        arr = (DBVar[])node.toArray(new DBVar[node.size()]);
        Arrays.sort(arr);
        ret.put(key, arr);
      }
    }
    return ret;
  }


  /** Reads products and variables from database.
    * Creates the document and root in this configuration.
    * @exception Exception If something fails while reading database.
    */
  protected void readProducts()
    throws Exception
  { Connection connection = getConnection();
    Statement stm = getStatement(connection);

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    DocumentBuilder db = factory.newDocumentBuilder();
    doc = db.newDocument();
    root = doc.createElement("athos_variables");
    root.setAttribute("type", "database");
    root.setAttribute("dbdriver", driver);
    root.setAttribute("dburl", dbURL);
    doc.appendChild(root);

    // The variables are keyed by the trimmed Product column, so the lookup below uses that value
    // even when ProductName later overrides the name attribute.
    HashMap m = readVariables(connection);

    ResultSet rs = stm.executeQuery(
      "SELECT * FROM products ORDER BY Product;");
    if(rs.next()) {
      org.w3c.dom.Element productNode, varNode;
      String column, name, val;
      do {
        column = rs.getString("Product");
        if(column != null && column.trim().length() > 0) {
          productNode = doc.createElement("product");
          root.appendChild(productNode);
          name = column.trim();
          productNode.setAttribute("name", name);
          // default description is service name
          productNode.setAttribute("description", name);
          column = rs.getString("ProductName");
          if(column != null && column.trim().length() > 0) {
            // ProductName is used as name
            column = column.trim();
            productNode.setAttribute("name", column);
            // overwrite description with name
            productNode.setAttribute("description", column);
            // check for Translator to set drivername
            if(column.toUpperCase().startsWith(
              "Translator ".toUpperCase()))
            {
              val = column.substring(
                "Translator ".length(),
                  column.length()).trim();
              productNode.setAttribute("drivername", val);
            }
          }
          column = rs.getString("Package");
          if(column != null && column.trim().length() > 0)
            productNode.setAttribute("package", column.trim());
          column = rs.getString("DependsOn");
          if(column != null && column.trim().length() > 0)
            productNode.setAttribute("depends", column.trim());
          DBVar[] vars = (DBVar[])m.get(name);
          if(vars != null && vars.length > 0) {
            Vector node;
            VarValue vval;
            int vSize, size = vars.length;
            for(int v = 0; v < size; v ++) {
              node = vars[v].attr;
              // add variable node
              vSize = node.size();
              if(vSize > 0) {
                varNode = doc.createElement("variable");
                for(int i = 0; i < vSize; i ++) {
                  vval = (VarValue)node.get(i);
                  varNode.setAttribute(vval.name, vval.value);
                }
                productNode.appendChild(varNode);
              }
            }
          }
        }
      } while(rs.next());
    }
    connection.close();
  }


  /** Returns the XML document describing athos_variables file.
   * @return Document with athos_variables.
   * @exception Exception If cannot get Document or any error occurs.
   */
  public Document getDocument()
    throws Exception
  { if(doc == null) readProducts();
    // Callers get a deep copy, so changes they make do not affect the cached document; getServices
    // returns the cached one itself.
    return (Document)doc.cloneNode(true);
  }


  /** Returns the document root element type.
   * @return Root tag name.
   * @exception Exception If cannot get Document or any error occurs.
   */
  public String getType()
    throws Exception
  { if(doc == null) readProducts();
    // The first child is the athos_variables root that readProducts appends.
    return doc.getFirstChild().getNodeName();
  }


  /** Returns a Document handled directly (no cloned, not safe)
    * @return Reference to the Document handled.
    * @exception Exception If cannot get Document or any error occurs.
    */
  public Document getServices()
    throws Exception
  { if(root == null) readProducts();
    return doc;
  }


  /** Frees all references on the Document read.
    */
  public void unload() {
    doc = null;
    root = null;
  }


  /** Auxiliary attribute value class.
    */
  protected class VarValue {
    String name, value;
    public VarValue(String name, String value) {
      this.name = name;
      this.value = value;
    }
  }


  /** Auxiliary class to make variable ordering easier.
    */
  protected class DBVar
    implements Comparable
  { /** Node values.
     */
    Vector attr;
    /** Order number (for sorting).
     */
    int order;
    /** Creates a DB Variable. 
      * @param attr Values.
      * @param order Order number (values <= 0 are sorted last).
      */
    public DBVar(Vector attr, int order) {
      this.attr = attr;
      // Orders of 0 or below become Integer.MAX_VALUE so that they sort last.
      if(order <= 0) order = Integer.MAX_VALUE;
      this.order = order;
    }
    /** Compares to DB Variables. Should be order difference.
      * @param obj Object to compare to.
      * @return Difference between current order and obj order (if it is a
      *   DBVar).
      */
    public int compareTo(Object obj) {
      int ret = Integer.MAX_VALUE;
      if(obj instanceof DBVar)
        ret = order - ((DBVar)obj).order;
      return ret;
    }
  }


  /** Writes the configuration read from the database as XML to the given
    * file, or to the athos config resource if none is given.
    * Usage: DBConfiguration [athosconfig-filename]
    */
  public static void main(String[] args)
  { String filename = null;
    // Without an argument, the output goes to the file behind the ATHOS_CONFIG resource on the
    // classpath.
    if(args.length > 0) filename = args[0];
    else
      try {
        URL url = AthosConfig.class.getClassLoader().getResource(
          Constants.ATHOS_CONFIG);
        filename = url.toURI().getPath();
      } catch(Throwable t) {
        t.printStackTrace();
        System.exit(1);
      }
    try {
      DBConfiguration config = new DBConfiguration();
      Document doc = config.getDocument();
      java.io.PrintStream out;
      try {
        out = new java.io.PrintStream(new java.io.FileOutputStream(filename), false, "ISO-8859-1");
      } catch(Throwable t) {
        System.err.println(t.getMessage());
        // If the file cannot be opened, the XML is written to standard output instead.
        out = System.out;
      }
      ConfigurationFactory.writeXML(out, doc);
      if(!out.equals(System.out)) out.close();
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }

}
