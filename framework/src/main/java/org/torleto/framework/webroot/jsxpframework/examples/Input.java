/*
 * Bean holding the "uri" input parameter read by the source view.
 */
package org.torleto.framework.webroot.jsxpframework.examples;

public class Input {
	private String uri = null;
	
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public String getUri() {
		return(uri);
	}
}
