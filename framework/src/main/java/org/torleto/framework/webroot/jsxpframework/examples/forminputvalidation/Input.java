package org.torleto.framework.webroot.jsxpframework.examples.forminputvalidation;

/**
 * Parameter bean for the form; name is null until the form posts it.
 */
public class Input {
	private String name = null;
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return(name);
	}
}
