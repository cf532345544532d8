/*
 * Adds a DEBUG level with numeric value 600 to the java.util.logging levels; Log sends it to
 * standard output.
 */
package org.torleto.framework.logging;

import java.util.logging.Level;

public class LogLevel extends Level {

	private static final long serialVersionUID = 4810733462701196001L;

	/**
	 * Level between CONFIG and INFO.
	 */
	public final static Level DEBUG = new LogLevel("DEBUG", 600);    

	protected LogLevel(String name, int value) {
		super(name, value);
	}

}
