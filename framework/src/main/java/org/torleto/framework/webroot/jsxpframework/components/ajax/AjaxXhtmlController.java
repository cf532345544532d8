/*
 * Extends the generated controller so that init attaches element processors to its ajax and form
 * resource elements.
 */
package org.torleto.framework.webroot.jsxpframework.components.ajax;

import org.torleto.framework.elementprocessing.processors.HeadLink;
import org.torleto.framework.elementprocessing.processors.RelativeUri;
import org.torleto.framework.webroot.generated.jsxpframework.components.ajax.AjaxXhtmlControllerGenerated;

public class AjaxXhtmlController extends AjaxXhtmlControllerGenerated {
    @Override
    public void init() {
        // Each resource element gets a HeadLink naming its script file and a RelativeUri on its
        // src attribute, added in this order.
        addElementProcessor(new HeadLink(getElementAjaxResource(), "ajax.js"));
        addElementProcessor(new RelativeUri(getElementAjaxResource(), "src"));
        addElementProcessor(new HeadLink(getElementFormResource(), "script.js"));
        addElementProcessor(new RelativeUri(getElementFormResource(), "src"));
    }
}
