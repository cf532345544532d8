/*
 * Holds one log record and builds its display text once, in the constructor, so toString() and the
 * uniqueness check in Log always return the same cached string.
 */
package org.torleto.framework.logging;

import java.util.logging.Level;

public class LogEntry {

	protected Level level;
	protected Class<?> clazz;
	protected String message;
	protected Throwable t;
	protected Object[] params;
	protected String toStringCache;

	public LogEntry(Level level, Class<?> clazz, String message, Throwable t,
			Object... params) {
		this.level	= level;
		this.clazz	= clazz;
		this.message= message;
		this.t		= t;
		this.params	= params;
		createToStringCache(level, clazz, message, params);
	}

	/**
	 * Gives "[level] {SimpleName}: " followed by the message and each param, one per line. For
	 * example, INFO from class Foo with message "a" and params 1 and 2 becomes "[INFO] {Foo}:
	 * a\n1\n2". With no params it becomes "[INFO] {Foo}: a".
	 */
	private void createToStringCache(Level level, Class<?> clazz,
			String message, Object... params) {

		if ((params != null) && (params.length > 0)) {
			StringBuffer sb = new StringBuffer();
			if (message != null) {
				sb.append(message);
				if ((params != null) && (params.length > 0)) {
					sb.append("\n");
				}
			}
			boolean first = true;
			for (Object object : params) {
				if (! first) {
					sb.append("\n");
				} else {
					first = false;
				}
				// String.valueOf prints a null param as the text null instead of failing.
				sb.append(String.valueOf(object));
			}
			toStringCache = sb.toString();
		} else {
			toStringCache = message;
		}
		toStringCache = "[" + level + "]" + " {" + clazz.getSimpleName() + "}: " + toStringCache;
	}

	public Level getLevel() {
		return level;
	}

	public Object[] getParams() {
		return params;
	}

	@Override
	public String toString() {
		return toStringCache;
	}

}
