package org.torleto.framework.testapp;

import org.torleto.framework.Context;
import org.torleto.framework.ViewController;

public class TemplatedXhtmlController extends ViewController {
	public TemplatedXhtmlController() {
		super("testapp/templated.xhtml");
	}

	@Override
	protected void init() throws Exception {
		// with ?own the view sets its template itself instead of taking the application's
		if (Context.getContext().getRequestInputParameter().containsKey("own")) {
			setApplicationTemplateEnabled(false);
			setViewTemplate(importView(new TemplateXhtmlController()));
		}
	}
}
