package org.torleto.framework.webroot.jsxpframework.examples.templating;

import org.torleto.framework.webroot.generated.jsxpframework.examples.templating.TemplatedViewXhtmlControllerGenerated;

public class TemplatedViewXhtmlController extends TemplatedViewXhtmlControllerGenerated {
	@Override
	protected void init() throws Exception {
		// this view renders inside the templating page, its content1 and content2 in the page's places
		setViewTemplate(importView(new IndexXhtmlController()));
	}
}
