/*
 * Rewrites a URI attribute of an element into a path under the web context, resolved against the
 * folder of the view file the element came from.
 */
package org.torleto.framework.elementprocessing.processors;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ViewController;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.util.text.StringUtils;

public class RelativeUri
implements ElementProcessor {

	private Element element	= null;
	private String key		= null;

	public RelativeUri(Element element, String key) {
		this.element	= element;
		this.key		= key;
	}

	@Override
	public void process(ViewController renderViewController) {
		// For a source view file pages/user/edit.xhtml, context path /app and attribute value
		// img/a.png, the parts /app, pages/user and img/a.png are joined with / by
		// StringUtils.combine.
		String uri = element.getAttribute(key);
		ViewController sourceViewController = element.getSourceViewController();
		String rootPath = sourceViewController.getViewFilename();
		int slashIndex = rootPath.lastIndexOf("/");
		// If the filename has no slash, the whole name is used as the folder part.
		if (slashIndex > -1) {
			rootPath = rootPath.substring(0, slashIndex);
		}
		String rootPathRender = renderViewController.getViewFilename();
		slashIndex = rootPathRender.lastIndexOf("/");
		if (slashIndex > -1) {
			rootPathRender = rootPathRender.substring(0, slashIndex);
		}
		element.setAttribute(key, StringUtils.combine("/", true, new Object[] { Context.getContext().getContextPath(), rootPath, uri }));
	}

}
