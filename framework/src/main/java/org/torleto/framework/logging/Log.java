/*
 * Keeps one Log per class in a static map. Every message from any instance becomes a LogEntry
 * appended to one shared synchronized list and is printed at once: INFO and lower go to standard
 * output, anything higher goes to standard error. The static helpers pick the instance by the
 * class of the source object. The shared list can later be filtered by level range, with optional
 * removal of repeated texts, and it grows until clearLogEntryProtocol empties it.
 */
package org.torleto.framework.logging;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

public class Log {

	/**
	 * Only touched by the synchronized getInstance and by the private constructor, which
	 * getInstance alone calls.
	 */
	private static Map<Class<?>, Log> instances = new HashMap<Class<?>, Log>();
	protected final static PrintWriter OUT = new PrintWriter(System.out);
	protected final static PrintWriter ERR = new PrintWriter(System.err);
	/**
	 * Shared by all instances; entries stay here until clearLogEntryProtocol is called.
	 */
	protected static List<LogEntry> log = Collections.synchronizedList(new ArrayList<LogEntry>());
	protected Class<?> clazz = null;

	private Log(Class<?> clazz) {
		super();
		// The instance registers itself, which is why getInstance reads the map again after
		// construction.
		instances.put(clazz, this);
		this.clazz = clazz;
	}

	/**
	 * Returns the cached instance for the class, creating and registering one on first use, so
	 * repeated calls with the same class yield the same object.
	 */
	public static synchronized Log getInstance(Class<?> clazz) {
		Log instance = instances.get(clazz);
		if (instance == null) {
			instance = new Log(clazz); // instances.put was done within constructor
			instance = instances.get(clazz);
			if (instance == null) {
				ERR.println("DID NOT find the correct instance of class" + clazz.getCanonicalName() + " within generator map.");
			}
		}
		return instance;
	}

	public void debug(String message) {
		debug(message, (Object[])null);
	}

	public void debug(String message, Object... params) {
		insertMessage(LogLevel.DEBUG, message, null, params);
	}

	public void info(String message) {
		info(message, (Object[])null);
	}

	public void info(String message, Object... params) {
		insertMessage(Level.INFO, message, null, params);
	}

	public void warn(String message, Throwable t) {
		warn(message, t, (Object[])null);
	}

	public void warn(String message, Throwable t, Object... params) {
		insertMessage(Level.WARNING, message, t, params);
	}

	public void warn(String message) {
		warn(message, (Throwable)null, (Object[])null);
	}

	public void warn(String message, Object... params) {
		warn(message, (Throwable)null, params);
	}

	public void error(String message, Throwable t) {
		error(message, t, (Object[])null);
	}

	public void error(String message, Throwable t, Object... params) {
		insertMessage(Level.SEVERE, message, t, params);
	}

	public <T extends Throwable> void errorAndRaise(String message, T t,
			boolean raiseError)  throws T  {
		errorAndRaise(message, t, raiseError, (Object[])null);
	}

	/**
	 * Always logs at SEVERE; t is thrown only when raiseError is true, letting callers choose
	 * between logging and aborting.
	 */
	public <T extends Throwable> void errorAndRaise(String message, T t, boolean raiseError, Object... params) throws T {
		insertMessage(Level.SEVERE, message, t, params);
		if (raiseError) {
			throw t;
		}
	}

	public void error(String message) {
		error(message, (Object[])null);
	}

	public void error(String message, Object... params) {
		error(message, (Throwable)null, params);
	}

	/**
	 * Routing compares numeric level values: DEBUG (600) and INFO (800) go to OUT, while WARNING
	 * (900) and SEVERE (1000) go to ERR. Each print is flushed so that it appears immediately.
	 */
	public void insertMessage(Level level, String message, Throwable t, Object... params) {
		LogEntry entry = new LogEntry(level, clazz, message, t, params);
		Log.log.add(entry);
		if (level.intValue() <= Level.INFO.intValue()) {
			OUT.println(entry);
			OUT.flush();
		} else {
			ERR.println(entry);
			ERR.flush();
		}
	}

	/**
	 * A Class source is used as the logging class itself, and any other object stands for its
	 * runtime class. source must not be null.
	 */
	public static void insertMessage(Object source, Level level, String message, Throwable t, Object... params) {
		if (source instanceof Class) {
			getInstance((Class)source).insertMessage(level, message, t, params);
		} else
			getInstance(source.getClass()).insertMessage(level, message, t, params);
	}

	public static void debug(Object thiss, String message) {
		debug(thiss, message, (Object[])null);
	}

	public static void debug(Object thiss, String message, Object... params) {
		insertMessage(thiss, LogLevel.DEBUG, message, null, params);
	}

	public static void info(Object thiss, String message) {
		info(thiss, message, (Object[])null);
	}

	public static void info(Object thiss, String message, Object... params) {
		insertMessage(thiss, Level.INFO, message, null, params);
	}

	public static void warn(Object thiss, String message) {
		warn(thiss, message, (Object[])null);
	}

	public static void warn(Object thiss, String message, Object... params) {
		insertMessage(thiss, Level.WARNING, message, null, params);
	}

	public static void warn(Object thiss, String message, Throwable t) {
		warn(thiss, message, t, (Object[])null);
	}

	public static void warn(Object thiss, String message, Throwable t, Object... params) {
		insertMessage(thiss, Level.WARNING, message, t, params);
	}

	public static void error(Object thiss, String message) {
		error(thiss, message, (Object[])null);
	}

	public static void error(Object thiss, String message, Object... params) {
		insertMessage(thiss, Level.SEVERE, message, null, params);
	}

	public static void error(Object thiss, String message, Throwable t) {
		error(thiss, message, t, (Object[])null);
	}

	public static void error(Object thiss, String message, Throwable t, Object... params) {
		insertMessage(thiss, Level.SEVERE, message, t, params);
	}

	public static <T extends Throwable> void errorAndRaise(Object thiss, String message, T t,
			boolean raiseError)  throws T  {
		errorAndRaise(thiss, message, t, raiseError, (Object[])null);
	}

	public static <T extends Throwable> void errorAndRaise(Object thiss, String message, T t, boolean raiseError, Object... params) throws T {
		insertMessage(thiss, Level.SEVERE, message, t, params);
		if (raiseError) {
			throw t;
		}
	}
	
	public static Collection<LogEntry> warningsAndErrorMessagesFromLogEntryProtocol(boolean unique) {
		// Passing WARNING with no upper bound selects WARNING and SEVERE entries.
		return messagesFromLogEntryProtocol(Level.WARNING, null, unique);
	}

	/**
	 * Both bounds are inclusive and null means unbounded. With unique set, entries are compared by
	 * their toString() text, which includes the level and the class's simple name. The first
	 * occurrence is kept, list order is preserved, and the same message logged by two classes
	 * appears twice.
	 */
	public static Collection<LogEntry> messagesFromLogEntryProtocol(Level min,
			Level max, boolean unique) {

		SortedSet<String> uniqueMessages = new TreeSet<String>();
		ArrayList<LogEntry> result = new ArrayList<LogEntry>();
		// Iterates a copy, taken under the list's lock, so entries logged meanwhile don't disturb it.
		for (LogEntry entry : new ArrayList<LogEntry>(Log.log)) {
			if (((min != null) && (entry.getLevel().intValue() < min.intValue())) ||
					((max != null) && (entry.getLevel().intValue() > max.intValue()))) {
				continue;
			}
			if (! unique) {
				result.add(entry);
				continue;
			}
			if (! uniqueMessages.contains(entry.toString())) {
				result.add(entry);
				uniqueMessages.add(entry.toString());
			}
		}
		return result;
	}

	public static void clearLogEntryProtocol() {
		Log.log.clear();
	}

	public static void flush() {
		ERR.flush();
		OUT.flush();
	}

}
