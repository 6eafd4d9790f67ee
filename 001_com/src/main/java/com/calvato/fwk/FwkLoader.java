package com.calvato.fwk;

import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;

import java.lang.reflect.Method;

/**
 * The FwkLoader reads the XML files given on the command line.
 *
 */
public class FwkLoader {

	/**
	 * CVS system version string
	 */
	static public final String version = "$Revision: 1.3 $";

	/**
	 * 
	 * @return the CVS revision string
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * Description of the class
	 */
	protected final static FwkDescriptionInterface descriptor = new FwkDescription();

	/**
	 * default constructor
	 */
	public FwkLoader() {
		super();
	}
	/**
	 * Returns the descriptor attribute of the FwkLoader class
	 * 
	 * @return    The descriptor value
	 */
	public static FwkDescriptionInterface getDescriptor() {
		return FwkDescriptionFactory.get(FwkLoader.class);
	}

	/**
	 * The main program for the FwkLoader class
	 * 
	 * @param args  The command line arguments
	 */

	public static void main(String[] args) {

		System.out.println(getDescriptor());

		/*
		 * We read the image parameter directly.
		 */
		String image = null;

		int size = args.length;
		// search now
		for (int i = 0; image == null && i < size; i++)
			if (args[i].compareToIgnoreCase("-Welcome") == 0 && (i + 1) < size)
				image = args[i + 1];

		FwkWelcome wc = null;

		if (image != null) {
			wc = new FwkWelcome(FwkLoader.class.getClassLoader().getResource(image));
		}

		/*
		 * initialize
		 */
		FwkContainer.initialize(args);

		if (size != 0)
			try {
				/*
				 * any argument till here is the file name or any extra parameters.
				 * Check if this is a file or not.
				 */
				boolean optionValue = false;
				String val;
				// Every argument that follows an option starting with '-' is taken as that
				// option's value; all other arguments are read as XML files.
				for (int i = 0; i < size; i++) {
					val = args[i];
					/*
					 * if we find a '-' option, we will just ignore the next
					 * argument and go on.
					 */
					if (!val.startsWith("-")) {
						if (!optionValue) {
							FwkDOMHandler.readFromXML(null, args[i]);
						} else
							optionValue = false;
					} else
						optionValue = true;
				}
			} catch (Throwable t) {
				t.printStackTrace();
				// Any failure while reading an XML file stops the program with exit code 1.
				System.exit(1);
			}
		else {
			System.err.println("No XML file specified.\n\t usage: java com.calvato.fwk.FwkLoader XMLFilename [, XMLFilename]");
			System.exit(1);
		}

		if (wc != null)
			wc.dispose();
	}
	/**
	 * This is a special thread helper class to execute the run command.
	 */
	static public class StartApplication extends FwkThread {

		Object object;
		Method run;

		public StartApplication(Object o, Method m) {
			object = o;
			run = m;
		}
		public void run() {
			try {
				run.invoke(object);
			} catch (Throwable err) {
				throw new FwkException(
						-1073676289, 
						"$RCSfile: FwkLoader.java,v $",
						"$Revision: 1.3 $", 
						"JD 2000-11-18 10:57",
						"Cannot execute run method.", 
						null, 
						err);
			}
			// The references are dropped after the run method returns normally, so the thread no
			// longer holds the target.
			object = null;
			run = null;
		}

	}
}
