/*
 * Resolves a name to a File, InputStream or OutputStream. It tries, in order, a class loader
 * resource, the system class loader (for files and input only), the framework class's own
 * resources, and the name as a literal URL, before falling back to a plain file path. A separate
 * path expands $VAR, %VAR% and ${VAR} references from Environment.* properties and searches the
 * PATH property. Class loader lookups run inside doPrivileged blocks so they work under a security
 * manager.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class FileUtilities
{
	/**
	 * This instance is used only to reach the framework class, both as the default class loader
	 * and as a resource base.
	 */
	private static Object loadedObject = new Fwk();

	/**
	 * Get the class loader of the given class, or of the framework class if none is given.
	 */
	protected static ClassLoader getClassLoader(Class clazz)
	{
		if(clazz == null){
			clazz = loadedObject.getClass();
		}

		final Class constClass = clazz;
		return (ClassLoader)AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				return constClass.getClassLoader();
			}
		});
	}
	
	/**
	 * An unknown or unloadable class name is swallowed, which gives the framework class loader
	 * instead.
	 */
	protected static ClassLoader getClassLoader(String className)
	{
		Class clazz = null;
		try{clazz = Class.forName(className);}catch(Exception t){}
		return getClassLoader(clazz);
	}

	public static OutputStream getOutputStream(String spec)
	{
		return getOutputStream(spec, getClassLoader((Class)null));
	}

	public static OutputStream getOutputStream(String spec, String className)
	{
		return getOutputStream(spec, getClassLoader(className));
	}

	public static OutputStream getOutputStream(String spec, ClassLoader classLoader)
	{
		final String fn = spec;
		if(classLoader == null){
			classLoader = getClassLoader((Class)null);
		}
		final ClassLoader cl = classLoader;
		URL url = null;
		if(cl != null){
			url = (URL)AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
					return cl.getResource(fn);
				}
			});
		}
		if(url == null){
			url = loadedObject.getClass().getResource(fn);
		}
		if(url == null){
			try{url = new URL(fn);}catch(Throwable t){url = null;}
		}
		OutputStream ret = null;
		String filename = fn;
		if(url != null){
			try{
				// URLConnection refuses output for protocols it does not support, file: included.
				// The catch then turns a file: URL into a local path for the FileOutputStream
				// fallback.
				ret = url.openConnection().getOutputStream();
			}catch(Throwable e){
				if(url.getProtocol().compareToIgnoreCase("file") == 0){
					// The leading slash before a drive letter is dropped, so "/C:/x.txt" becomes
					// "C:/x.txt"; any other path stays absolute.
					String path = decodePath(url);
					filename = path.substring(path.indexOf(':') == 2 ? 1 : 0);
				}
			}
		}
		if(ret == null){
			// When nothing opened, the name goes through getFile, which yields an absolute path.
			// Any failure, such as a missing directory, returns null.
			try{ret = new FileOutputStream(getFile(filename, classLoader));}catch(Throwable e){ret = null;}
		}
		return ret;
	}

	public static File getFile(String spec, String className)
	{
		return getFile(spec, getClassLoader(className));
	}

	public static File getFile(String spec)
	{
		return getFile(spec, getClassLoader((Class)null));
	}

	public static File getFile(String spec, ClassLoader classLoader)
	{
		// Backslashes become forward slashes so Windows-style specs match resource names and the
		// lastIndexOf('/') split below.
		String fn = spec.replace('\\', '/');
		
		if(classLoader == null){
			classLoader = getClassLoader((Class)null);
		}
		final ClassLoader cl = classLoader;
		final String _fn = fn;
		
		URL url = null;
		if(cl != null){
			url = (URL)AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return cl.getResource(_fn);
				}
			});
			if(url == null){
				url = (URL)AccessController.doPrivileged(new PrivilegedAction() {
					public Object run() {
						return ClassLoader.getSystemResource(_fn);
					}
				});
			}
		}
		if(url == null){
			url = loadedObject.getClass().getResource(fn);
		}
		if(url == null){
			try{
				url = new URL(fn);
			}catch(Throwable t){
				url = null;
			}
		}
		File ret = null;
		if(url != null){
			// Only file: URLs map to a File. A resource inside a jar leaves ret null, so the spec
			// is then treated as a plain relative or absolute path.
			if(url.getProtocol().compareToIgnoreCase("file") == 0){
				String path = decodePath(url);
				ret = new File(path.substring(path.indexOf(':') == 2 ? 1 : 0));
			}
		}
		if(ret == null){
			int index = fn.lastIndexOf('/');
			if(index > 0){
				File dir = new File(fn.substring(0, index));
				if((dir == null) && (!dir.isDirectory())){
					ret = new File(fn);
				}else{
					ret = new File(dir.getPath() + '/' + fn.substring(index+1));
				}
			}else{
				ret = new File(fn);
			}
		}
		if(ret != null){
			// Making the path absolute resolves relative specs against the current working
			// directory.
			ret = new File(ret.getAbsolutePath());
		}
		return ret;
	}

	/**
	 * Uses the URI form so percent escapes are decoded; for example, a URL path /a%20b/c.txt
	 * yields /a b/c.txt. A URL that is not valid URI syntax falls back to its raw path.
	 */
	private static String decodePath(URL url)
	{
		try{
			String p = url.toURI().getPath();
			if(p != null){
				return p;
			}
		}catch(Exception e){}
		return url.getPath();
	}

	/**
	 * Tries the spec as given, with one pair of surrounding double quotes removed. It then tries
	 * the spec after variable expansion, and then a search of the PATH property. When all of these
	 * fail, it returns a File for the expanded name, which may not exist.
	 */
	public static File locateFile(String spec)
	{
		if((spec.charAt(0) == '\"') && (spec.charAt(spec.length()-1) == '\"')){
			spec = spec.substring(1, spec.length()-1);
		}
		File ret = new File(spec);
		if(!ret.exists()){
			spec = replaceEnvironments(spec);
			ret = new File(spec);
		}
		if(!ret.exists()){
			ret = new File(locateInPath(spec));
		}
		
		return ret;
	}

	public static String locateInPath(String s)
	{
		// Three spellings of the key are tried because the property name must match exactly.
		String path = FwkPropertyBus.getProperty("Environment.PATH", (String) null);
		if(path == null){
			path = FwkPropertyBus.getProperty("Environment.Path", (String) null);
			if(path == null){
				path = FwkPropertyBus.getProperty("Environment.path", (String) null);
			}
		}
		String ret = s;
		if(path != null){
			// Entries are split on ';' only, and the first entry whose directory contains s wins.
			// With no match, s comes back unchanged.
			String [] arr = path.split(";");
			boolean stop = false;
			for(int i = 0; !stop && (i < arr.length); i++){
				File test = new File(arr[i] + "/" + s);
				if(test.exists()){
					ret = arr[i] + "/" + s;
					stop = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Expands three syntaxes in turn, each looking up Environment.<name>: $NAME ending at the next
	 * '/', %NAME% pairs, and ${NAME}.
	 */
	public static String replaceEnvironments(String s)
	{
		s = s.replace('\\', '/');
		String[] arr = s.split("\\$");
		StringBuffer sBuf = new StringBuffer(arr[0]);
		for(int i = 1; i < arr.length; i++){
			String env;
			int idx;
			if((idx = arr[i].indexOf('/')) > 0){
				env = arr[i].substring(0, idx);
				// An unknown $NAME is put back as written. This is also what carries ${NAME}
				// through this pass: splitting "${A}/x" yields the name "{A}", which normally has
				// no property and so is restored as "${A}".
				sBuf.append(FwkPropertyBus.getProperty("Environment." + env, "$" + env));
				sBuf.append(arr[i].substring(idx, arr[i].length()));
			}else{
				env = arr[i];
				sBuf.append(FwkPropertyBus.getProperty("Environment." + env, "$" + env));
			}
		}

		//Now using the same principle as the environment (env. variables start with $ and continue till a '/' or the end of the line)
		//replace all variables %var% with the content from properties
		arr = sBuf.toString().split("\\%");
		sBuf = new StringBuffer();
		for(int i = 0; i < arr.length; i++){
			// After splitting on '%', the odd-indexed pieces lie between a pair of signs. For
			// example, "a%B%c" gives [a, B, c], and only B is looked up. Unknown names keep their
			// percent signs.
			if((i % 2) != 0){
				String env = FwkPropertyBus.getProperty("Environment." + arr[i], (String) null);
				if(env != null){
					sBuf.append(env);
				}else{
					sBuf.append("%").append(arr[i]).append("%");
				}
			}else{
				sBuf.append(arr[i]);
			}
		}

		//Now using the same principle as the environment (env. variables start with $ and continue till a '/' or the end of the line)
		//replace all variables ${var} with the content from properties
		s = sBuf.toString();
		int idx = s.indexOf("${");
		while(idx >= 0){
			int idx1 = s.indexOf('}', idx);
			if(idx1 > idx){
				String env = s.substring(idx + 2, idx1);
				env = FwkPropertyBus.getProperty("Environment." + env, (String) null);
				if(env != null){
					s = s.substring(0, idx) + env + s.substring(idx1 + 1, s.length());
				}else{
					//Unresolvable variables lose their leading "${" so the loop can end
					s = s.substring(0, idx) + s.substring(idx + 2, s.length());
				}
				// The search restarts from the beginning, so a value that itself contains ${...}
				// is expanded too.
				idx = s.indexOf("${");
			}else{
				// A "${" with no closing brace after it ends expansion and leaves the rest of the
				// string unchanged.
				idx = -1;
			}
		}
		return s;
	}

	public static InputStream getInputStream(String spec)
	{
		return getInputStream(spec, getClassLoader((Class)null));
	}

	public static InputStream getInputStream(String spec, String className)
	{
		return getInputStream(spec, getClassLoader(className));
	}

	public static InputStream getInputStream(String spec, ClassLoader classLoader)
	{
		String fn = spec;
		if(classLoader == null){
			classLoader = getClassLoader((Class)null);
		}
		final ClassLoader cl = classLoader;
		final String _fn = fn;

		URL url = null;
		if(cl != null){
			url = (URL)AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return cl.getResource(_fn);
				}
			});
			if(url == null){
				url = (URL)AccessController.doPrivileged(new PrivilegedAction() {
					public Object run() {
						return ClassLoader.getSystemResource(_fn);
					}
				});
			}
		}
		if(url == null){
			url = loadedObject.getClass().getResource(fn);
		}
		if(url == null){
			try{url = new URL(fn);}catch(Throwable t){url = null;}
		}
		InputStream ret = null;
		String filename = fn;
		if(url != null){
			try{
				// Uses the same resolution order as getFile. If opening the stream fails for a
				// file: URL, its path, with the drive-letter slash stripped, is retried as a file.
				ret = url.openConnection().getInputStream();
			}catch(Throwable e){
				if(url.getProtocol().compareToIgnoreCase("file") == 0){
					filename = url.getPath().substring(url.getPath().indexOf(':') == 2 ? 1 : 0);
				}
			}
		}
		if(ret == null){
			try{ret = new FileInputStream(getFile(filename, classLoader));}catch(Throwable t){ret = null;}
		}
		return ret;
	}

	public static void main(String[] args)
	{
		// Initializes the container first so Environment properties are available, then prints two
		// sample lookups.
		FwkContainer.initialize(args);

		System.out.println(locateFile("athos.dll"));
		System.out.println(locateFile("${JAVA_ROOT}/jar/AsamCommander.jar"));


		System.exit(0);
	}
}
