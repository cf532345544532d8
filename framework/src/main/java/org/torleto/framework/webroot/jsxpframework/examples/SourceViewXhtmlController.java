/*
 * Shows the raw text of an example resource named by the "uri" input parameter. Names containing
 * ".." are redirected to the forbidden view. Otherwise the name is resolved under an example
 * directory, read fully, and placed into the content element.
 */
package org.torleto.framework.webroot.jsxpframework.examples;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.torleto.framework.Application;
import org.torleto.framework.Context;
import org.torleto.framework.util.text.StringUtils;
import org.torleto.framework.webroot.generated.jsxpframework.examples.SourceViewXhtmlControllerGenerated;

public class SourceViewXhtmlController extends SourceViewXhtmlControllerGenerated {
	Input input = new Input();
	
	@Override
	public Object getInputParameterBean() {
		return(input);
	}

	@Override
	public void execute() throws Exception {
		String name = input.getUri();
		
		// This check on the raw name runs before normalize, so any path step such as "../x" never
		// reaches the resource lookup.
		if (name.indexOf("..")>=0) {
			// we got an ".." in the string - better to redirect to "forbidden"
			Context.getContext().redirect(Application.getApplication().getViewForbiddenViewController(), false, null);
			return;
		}
		
		String prefix = null;
		// Java sources live under the example source tree, so "Foo.java" is looked up below that
		// package directory, while "index.xhtml" is looked up directly under
		// "/jsxpframework/examples".
		if (name.endsWith(".java")) {
			prefix = "/jsxpframework/examples/src/org/torleto/framework/webroot/jsxpframework/examples";
		} else {
			prefix = "/jsxpframework/examples";
		}
		
		URI uri = new URI(StringUtils.combine("/", true, new Object[] { prefix, name }));
		
		uri = uri.normalize();
				
		setVariableName(name);
		
		InputStream is = Application.getApplication().getResourceInputStream(uri.toString(), this);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A missing resource leaves the buffer empty, so the page shows blank content rather than
		// failing.
		if (is != null) {
			try {
				byte[] buffer = new byte[1024];
				int numBytes = is.read(buffer);
				while (numBytes != -1) {
					baos.write(buffer, 0, numBytes);
					numBytes = is.read(buffer);
				}
			} finally {
				is.close();
			}
		}
		
		// The bytes are decoded with the platform default charset.
		getElementContent().setValue(baos.toString());
	}
}
