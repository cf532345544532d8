/*
 * Declares one no-argument method, createInstance, whose implementations return an Object.
 */
package org.torleto.framework.util.adapter;

public interface AdapterFactory {
	
	public Object createInstance();
	
}
