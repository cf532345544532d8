/*
 * Extends Element with substituteVariables() and a String lookup, getVariableValue(String).
 */
package org.torleto.framework.internal;

import org.torleto.framework.Element;

public interface InternalElement
extends Element {

	public void substituteVariables();

	public String getVariableValue(String variableName);

}
