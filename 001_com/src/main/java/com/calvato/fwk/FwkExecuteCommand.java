/*
 * Runs an operating-system command as a child process on a background thread and reports its
 * progress to registered listeners. The command line is the name followed by the argument list.
 * start launches a thread whose run method executes the process in the working directory. It then
 * polls the process every 100 ms and turns whatever stdout and stderr bytes are available into
 * output events until the process exits. State changes (WILL_START, STARTED, ERROR, WILL_STOP,
 * STOPPED, READY) go to state listeners and text chunks go to output listeners, both kept in one
 * EventListenerList keyed by interface class, while two inner listeners registered by the
 * constructor mirror the latest state into lastState and accumulate a run's text into stdBuffer
 * and errBuffer for the getters.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkExecuteOutputEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteOutputListenerInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * This class executes an command or program with arguments, and offers possibilities to read
 * the output of the command on the way.
 */
public class FwkExecuteCommand extends FwkDescription implements Runnable
{
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Shared descriptor for every instance; the static block fills it once and each constructor
	 * attaches it.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();
	static
	{
		descriptor.setAuthor("Max Mustermann");
		descriptor.setBuild("$Revision: 1.3 $");
		descriptor.setDescription("Class to execute OS commands.");
		descriptor.setTitleName("Fwk Execute Command");
		descriptor.setName("");
		descriptor.setCreationDate("$Date: 2005/01/04 08:10:21 $", null);
	}

	/**
	 * Echoes each output event to the console, stderr text before stdout text; one static instance
	 * serves all commands, and the synchronized method lets only one event print through it at a
	 * time.
	 */
	static public class StandardOutputListener implements FwkExecuteOutputListenerInterface
	{
		public String getVersion()
		{
			return "$Revision: 1.3 $";
		}

		public synchronized void executeOutput(FwkExecuteOutputEventInterface ev)
		{
			System.err.print(ev.getErrorString());
			System.out.print(ev.getOutputString());
		}

		public void release()
		{
		}
	}

	/**
	 * The single instance used by both addStandardOutputListener and removeStandardOutputListener,
	 * so removal finds the same object that was added.
	 */
	protected static StandardOutputListener standardOutputListener = new StandardOutputListener();

	/**
	 * Collects the output of the command in the output and error buffers.
	 */
	public class OutputListener implements FwkExecuteOutputListenerInterface
	{
		public String getVersion()
		{
			return "$Revision: 1.3 $";
		}

		/**
		 * Appends each chunk to the run's accumulated buffers; start clears them before a new run,
		 * so they hold the text of the latest run only.
		 */
		public void executeOutput(FwkExecuteOutputEventInterface ev)
		{
			stdBuffer.append(ev.getOutputString());
			errBuffer.append(ev.getErrorString());
		}

		public void release()
		{
		}
	}

	/**
	 * Carries one poll's stdout and stderr text; null strings become empty ones so listeners can
	 * append without checks, and the source is the enclosing command.
	 */
	public class OutputEvent implements FwkExecuteOutputEventInterface
	{
		String out, err;

		public OutputEvent(String out, String err)
		{
			if (out == null)
				out = "";
			if (err == null)
				err = "";
			this.out = out;
			this.err = err;
		}

		public void release()
		{
		}

		public String getVersion()
		{
			return "$Revision: 1.3 $";
		}

		public Object getSource()
		{
			return FwkExecuteCommand.this;
		}

		public String getOutputString()
		{
			return out;
		}

		public String getErrorString()
		{
			return err;
		}
	}

	/**
	 * The background thread executing run; null means no run is in progress, and start only
	 * launches a new thread while it is null.
	 */
	protected Thread processReadThread = null;
	/**
	 * The child process; run's polling loop continues while this is non-null, and stop sets it
	 * back to null.
	 */
	protected Process process;

	EventListenerList listeners;
	/**
	 * errBuffer and stdBuffer accumulate a whole run through OutputListener, while lastErrBuffer
	 * and lastStdBuffer hold only the chunk read in the current poll and are emptied before each
	 * read.
	 */
	StringBuffer errBuffer, stdBuffer, lastErrBuffer, lastStdBuffer;
	/**
	 * lastState is overwritten by StateListener on every fired state event; exitValue is set from
	 * the process once it has ended.
	 */
	int lastState, exitValue;

	File workingDirectory;
	String[] arguments;

	public String getVersion()
	{
		return "$Revision: 1.3 $";
	}

	public static FwkDescriptionInterface getDescriptor()
	{
		return descriptor;
	}

	/**
	 * Keeps lastState equal to the most recently fired state, which getState, getExitValue and
	 * getStateString read.
	 */
	public class StateListener implements FwkExecuteStateListenerInterface
	{
		public String getVersion()
		{
			return "$Revision: 1.3 $";
		}

		public void executeStateChanged(FwkExecuteStateEventInterface ev)
		{
			lastState = ev.getState();
		}

		public void release()
		{
		}
	}

	/**
	 * Defaults are the current directory, no arguments and state READY; registering StateListener
	 * here also delivers READY to it at once.
	 */
	public FwkExecuteCommand()
	{
		super();

		setDescriptor(descriptor);
		setName("");

		workingDirectory = new File(".");
		arguments = new String[0];
		lastState = FwkExecuteStateEventInterface.READY;
		exitValue = 0;
		errBuffer = new StringBuffer();
		stdBuffer = new StringBuffer();
		lastErrBuffer = new StringBuffer();
		lastStdBuffer = new StringBuffer();

		listeners = new EventListenerList();
		process = null;
		// Both internal listeners must be registered before any run, otherwise lastState and the
		// accumulated buffers would never change.
		addExecuteStateListener(new StateListener());
		addExecuteOutputListener(new OutputListener());
	}

	/**
	 * Constructor whit the command name.
	 * @param command to execute
	 */
	public FwkExecuteCommand(String command)
	{
		this();
		setName(command);
	}

	/**
	 * Sets the working directory for the execute process.
	 * @param dir the directory
	 */
	public void setWorkingDirectory(File dir) throws FileNotFoundException
	{
		// A null directory falls back to the current directory; a non-null one must exist, else
		// FileNotFoundException is thrown and the previous directory stays.
		if (dir != null)
		{
			if (!dir.exists())
				throw new FileNotFoundException("Directory does not exist: " + dir.getAbsolutePath());
			else
				workingDirectory = dir;
		}
		else
			setWorkingDirectory(new File("."));
	}

	/**
	 * Sets the working directory for the execute process.
	 * @param dir the directory
	 */
	public void setWorkingDirectory(String dir) throws FileNotFoundException
	{
		// A null string leaves the working directory unchanged, unlike the File overload, which
		// resets it to the current directory.
		if (dir != null)
			setWorkingDirectory(new File(dir));
	}

	/**
	 * Returns a new File() of the working directory.
	 * @return working directory
	 */
	public File getWorkingDirectory()
	{
		// A new File with the absolute path is built on each call.
		return new File(workingDirectory.getAbsolutePath());
	}

	/**
	 * Builds the exec array with the name first, e.g. name dir and arguments {x, y} give {dir, x,
	 * y}; each argument stays one element even if it contains spaces.
	 */
	protected String[] getCmdArray()
	{
		String[] ret = new String[arguments.length + 1];
		ret[0] = getName();
		System.arraycopy(arguments, 0, ret, 1, arguments.length);

		return ret;
	}

	/**
	 * Sets command arguments
	 * @param args new arguments
	 */
	public void setArguments(String[] args)
	{
		// Copies the given array, so later changes by the caller do not reach the stored
		// arguments; null means no arguments.
		if (args != null)
		{
			arguments = new String[args.length];
			for (int i = args.length - 1; i >= 0; i--)
				arguments[i] = args[i];
		}
		else
			arguments = new String[0];
	}

	/**
	 * Returns all arguments
	 * @return arguments
	 */
	public String[] getArguments()
	{
		// Returns a copy, so callers cannot change the stored arguments through it.
		if (arguments == null)
			return new String[0];
		String[] ret = new String[arguments.length];
		for (int i = arguments.length - 1; i >= 0; i--)
			ret[i] = arguments[i];

		return ret;
	}

	/**
	 * Inserts a argument to a given position. If the position is out of the bounds,
	 * the argument is added in front or after the other arguments.
	 * @param arg the argument to add
	 * @param index position
	 */
	public void insertArgument(String arg, int index)
	{
		// With no arguments yet, index is ignored and arg becomes the only argument.
		if (arguments == null || arguments.length == 0)
		{
			arguments = new String[1];
			arguments[0] = arg;
		}
		else
		{
			// Out-of-range indexes are clamped into 0..length, so a negative index prepends and a
			// too-large one appends.
			if (index < 0)
				index = 0;
			if (index > arguments.length)
				index = arguments.length;

			// Example: {a, b} with index 1 copies a, places arg at position 1, then shifts b to
			// position 2, giving {a, arg, b}.
			String[] tmp = new String[arguments.length + 1];

			int i, size;
			for (i = 0; i < index; i++)
				tmp[i] = arguments[i];
			tmp[i] = arg;
			for (size = arguments.length, i++; i <= size; i++)
				tmp[i] = arguments[i - 1];
			arguments = tmp;
		}
	}

	/**
	 * Adds a argument at the end.
	 * @param arg the argument to add
	 */
	public void appendArgument(String arg)
	{
		insertArgument(arg, arguments.length);
	}

	/**
	 * Removes a given argument.
	 * @param arg the argument to remove
	 */
	public void removeArgument(String arg)
	{
		// Only the first argument equal to arg is removed, because the found flag ends the loop
		// right after removal; arg must not be null, since compareTo is called on it.
		boolean found = false;
		for (int i = 0, size = arguments.length; i < size && !found; i++)
			if (arg.compareTo(arguments[i]) == 0)
			{
				found = true;
				removeArgument(i);
			}
	}

	/**
	 * Removes the argument at the given position.
	 * @param index the position
	 */
	public void removeArgument(int index)
	{
		// Indexes outside the array are ignored without error.
		if (index < 0 || index >= arguments.length)
			return;

		int i, size = arguments.length;
		String[] tmp = new String[arguments.length - 1];

		for (i = 0; i < index; i++)
			tmp[i] = arguments[i];

		// Elements after index move one place to the left.
		for (i = index + 1; i < size; i++)
			tmp[i - 1] = arguments[i];
		arguments = tmp;
	}

	/**
	 * Sets the operating system command, which should be executed. This also sets the name.
	 * @param command the operating system command
	 */
	public void setOSCommand(String command)
	{
		setName(command);
	}

	/**
	 * Gets the operating system command, which should be executed. This returns the name.
	 * @return command
	 */
	public String getOSCommand()
	{
		return getName();
	}

	/**
	 * Returns the command line, which would be executed on execution.
	 * @return the command line
	 */
	public String getCommandLine()
	{
		// Joins name and arguments with single spaces for display; exec uses getCmdArray instead,
		// so an argument containing spaces is not split when run.
		StringBuffer ret = new StringBuffer();

		ret.append(getName());

		for (int i = 0, size = arguments.length; i < size; i++)
			ret.append(" " + arguments[i]);

		return ret.toString();
	}

	public int getState()
	{
		return lastState;
	}

	public String getOutputString()
	{
		return stdBuffer.toString();
	}

	public String getErrorString()
	{
		return errBuffer.toString();
	}

	/**
	 * The exit value is only returned while the last state is READY, which run fires after the
	 * process has ended; in any other state, including ERROR during a run, it throws.
	 */
	public int getExitValue() throws IllegalThreadStateException
	{
		if (lastState != FwkExecuteStateEventInterface.READY)
			throw new IllegalThreadStateException("Command is currently running.");
		return exitValue;
	}

	protected void execute()
	{
		start();
	}

	protected void readExecuteStreamContent()
	{
		if (process != null)
		{
			synchronized (process)
			{
				try
				{
					lastErrBuffer.delete(0, lastErrBuffer.length());
					lastStdBuffer.delete(0, lastStdBuffer.length());

					// Reads only the bytes available right now, one at a time, so the poll does
					// not block waiting for more output.
					InputStream is = process.getErrorStream();
					while (is.available() > 0)
						lastErrBuffer.append((char) is.read());
					// ERROR is fired only for the first stderr chunk of a run: errBuffer is still
					// empty at this check, because OutputListener appends the chunk only later in
					// fireOutputEvent.
					if (lastErrBuffer.length() != 0 && errBuffer.length() == 0)
						fireStateEvent(FwkExecuteStateEventInterface.ERROR);

					is = process.getInputStream();
					while (is.available() > 0)
						lastStdBuffer.append((char) is.read());
					// Both chunks travel in one output event, and nothing is fired when both are
					// empty.
					if (lastStdBuffer.length() != 0 || lastErrBuffer.length() != 0)
						fireOutputEvent(lastStdBuffer.toString(), lastErrBuffer.toString());
				}
				catch (IOException ioex)
				{
					printStackTrace(ioex);
				}
			}
		}
	}

	/**
	 * Reports a throwable as error output: ERROR is fired first so the appended state string, read
	 * from lastState, shows ERROR; then the stack trace plus that line go out as one error chunk.
	 */
	protected synchronized void printStackTrace(Throwable t)
	{
		fireStateEvent(FwkExecuteStateEventInterface.ERROR);
		lastErrBuffer.delete(0, lastErrBuffer.length());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		t.printStackTrace(ps);
		lastErrBuffer.append(baos.toString());
		lastErrBuffer.append(getStateString() + "\n");
		fireOutputEvent("", lastErrBuffer.toString());
	}

	public void run()
	{
		if (process == null)
		{
			try
			{
				// The array form of exec runs in the working directory, and the null environment
				// makes the child inherit this process's environment.
				process = Runtime.getRuntime().exec(getCmdArray(), null, workingDirectory);
				fireStateEvent(FwkExecuteStateEventInterface.STARTED);
			}
			catch (Throwable th)
			{
				// On launch failure process stays null, so the loop below is skipped and STOPPED
				// and READY follow the error report directly.
				printStackTrace(th);
				processReadThread = null;
			}

			Thread thisThread;
			thisThread = Thread.currentThread();
			thisThread.setPriority(Thread.MAX_PRIORITY);

			while (process != null)
			{
				try
				{
					// Polls every 100 ms; an interrupt ends the loop.
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					break;
				}

				try
				{
					// exitValue throws IllegalThreadStateException while the process is alive,
					// which lands in the catch and drains output; once it returns, stop drains the
					// rest and clears process, ending the loop.
					exitValue = process.exitValue();
					stop();
				}
				catch (Throwable t)
				{
					// process has not terminated yet
					readExecuteStreamContent();
				}
			}
			// READY is fired last, which is what makes getExitValue return instead of throwing.
			fireStateEvent(FwkExecuteStateEventInterface.STOPPED);
			fireStateEvent(FwkExecuteStateEventInterface.READY);
		}
		else
			throw new IllegalThreadStateException("Command is currently running.");
	}

	protected void start()
	{
		// WILL_START is fired even when a run is already in progress, in which case nothing else
		// happens.
		fireStateEvent(FwkExecuteStateEventInterface.WILL_START);
		if (processReadThread == null)
		{
			processReadThread = new Thread(this);
			// Clears the previous run's accumulated text before the new thread starts.
			errBuffer.delete(0, errBuffer.length());
			stdBuffer.delete(0, stdBuffer.length());
			processReadThread.start();
		}
	}

	protected void stop()
	{
		fireStateEvent(FwkExecuteStateEventInterface.WILL_STOP);
		// Drains output produced since the last poll before the process is destroyed.
		readExecuteStreamContent();
		// When stop is called from the run thread itself, as run does, this interrupt makes join
		// throw InterruptedException at once, which is swallowed, instead of the thread waiting on
		// itself.
		processReadThread.interrupt();
		try
		{
			processReadThread.join();
		}
		catch (InterruptedException e)
		{
		}

		processReadThread = null;
		try
		{
			// If the process has not ended yet, exitValue throws and the previous value stays.
			exitValue = process.exitValue();
		}
		catch (Throwable t)
		{
		}
		try
		{
			process.destroy();
		}
		catch (Throwable tDestroy)
		{
		}
		// Clearing process ends run's polling loop and lets a later run launch a new process.
		process = null;
	}
	
	public void addStandardOutputListener()
	{
		addExecuteOutputListener(standardOutputListener);
	}
	
	public void removeStandardOutputListener()
	{
		removeExecuteOutputListener(standardOutputListener);
	}

	public void addExecuteStateListener(FwkExecuteStateListenerInterface listener)
	{
		// A new state listener is told the current state at once, before it is registered.
		listener.executeStateChanged(new FwkExecuteStateEvent(this, lastState));
		// The listener interface classes are loaded by name on first use and cached in static
		// fields, where they serve as EventListenerList keys.
		listeners.add(stateListenerInterfaceClass == null ? (stateListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface")) : stateListenerInterfaceClass, listener);
	}

	public void removeExecuteStateListener(FwkExecuteStateListenerInterface listener)
	{
		listeners.remove(stateListenerInterfaceClass == null ? (stateListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface")) : stateListenerInterfaceClass, listener);
	}

	public void addExecuteOutputListener(FwkExecuteOutputListenerInterface listener)
	{
		listeners.add(outputListenerInterfaceClass == null ? (outputListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteOutputListenerInterface")) : outputListenerInterfaceClass, listener);
	}

	public void removeExecuteOutputListener(FwkExecuteOutputListenerInterface listener)
	{
		listeners.remove(outputListenerInterfaceClass == null ? (outputListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteOutputListenerInterface")) : outputListenerInterfaceClass, listener);
	}

	protected synchronized void fireStateEvent(int state)
	{
		// Synchronized on the command, so events fired from different threads are delivered one at
		// a time; all listeners receive the same event object.
		EventListener[] l = listeners.getListeners(stateListenerInterfaceClass == null ? (stateListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface")) : stateListenerInterfaceClass);
		int size = l.length;
		FwkExecuteStateEvent event = new FwkExecuteStateEvent(this, state);
		for (int i = 0; i < size; i++)
			((FwkExecuteStateListenerInterface) l[i]).executeStateChanged(event);
	}

	protected synchronized void fireOutputEvent(String outString, String errString)
	{
		EventListener[] l = listeners.getListeners(outputListenerInterfaceClass == null ? (outputListenerInterfaceClass = loadClass("com.calvato.interfaces.fwk.FwkExecuteOutputListenerInterface")) : outputListenerInterfaceClass);
		int size = l.length;
		OutputEvent event = new OutputEvent(outString, errString);
		for (int i = 0; i < size; i++)
			((FwkExecuteOutputListenerInterface) l[i]).executeOutput(event);
	}

	public String getStateString()
	{
		// Example: in READY with exit value 0 it yields "[n] READY ExitValue:0", n being the
		// numeric state; unlisted values give "Unknown state".
		String ret = "[" + lastState + "] ";
		switch (lastState)
		{
			case FwkExecuteStateEventInterface.READY :
				ret += "READY ExitValue:" + exitValue;
				break;

			case FwkExecuteStateEventInterface.WILL_START :
				ret += "WILL_START";
				break;

			case FwkExecuteStateEventInterface.STARTED :
				ret += "STARTED";
				break;

			case FwkExecuteStateEventInterface.WILL_STOP :
				ret += "WILL_STOP";
				break;

			case FwkExecuteStateEventInterface.STOPPED :
				ret += "STOPPED";
				break;

			case FwkExecuteStateEventInterface.ERROR :
				ret += "ERROR";
				break;

			default :
				ret += "Unknown state";
				break;
		}
		return ret;
	}

	public static void main(String[] args)
	{
		// Demo: initializes the container, opens an output frame by class name, then runs a dir
		// command with one argument and echoes its output to the console.
		FwkContainer.initialize(args);
		FwkContainer.openFrame((outputStreamApplicationClass == null ? (outputStreamApplicationClass = loadClass("com.calvato.fwk.FwkOutputStreamApplication")) : outputStreamApplicationClass).getName());
		FwkExecuteCommand command = new FwkExecuteCommand("dir");
		command.appendArgument("g:\\athos\\bin\\win32");
		System.out.println(command.getCommandLine());
		command.addStandardOutputListener();
		command.execute();
	}
	
	static Class outputStreamApplicationClass;

	static Class stateListenerInterfaceClass;
	static Class outputListenerInterfaceClass;
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the cause attached, so a missing
	 * class surfaces as an Error.
	 */
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
		}
	}
}
