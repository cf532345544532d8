/*
 * Controller for the paged test view that imports the pager component, gives it 95 items at 5 per
 * page, and puts the pager's element where the pager placeholder stood.
 */
package org.torleto.framework.testapp;

import org.torleto.framework.ViewController;
import org.torleto.framework.webroot.jsxpframework.components.PagerXhtmlController;

public class PagedXhtmlController extends ViewController {
	public PagedXhtmlController() {
		super("testapp/paged.xhtml");
	}

	@Override
	public void execute() throws Exception {
		PagerXhtmlController pager = importView(new PagerXhtmlController());
		pager.setCount(95);
		pager.setPageSize(5);
		getElement("pager").exchange(pager.getElementSimplePager());
	}
}
