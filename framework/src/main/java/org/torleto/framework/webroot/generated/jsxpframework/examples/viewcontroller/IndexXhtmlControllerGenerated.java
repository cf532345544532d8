/*
 * Creates a ViewController for the page jsxpframework/examples/viewcontroller/index.xhtml, passing
 * that fixed path to the superclass constructor.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.viewcontroller;

import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {

    public IndexXhtmlControllerGenerated() {
        super("jsxpframework/examples/viewcontroller/index.xhtml");
    }

}
