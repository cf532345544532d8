/*
 * Binds a ViewController subclass to the redirect example's index.xhtml page.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.redirect;

import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {

    public IndexXhtmlControllerGenerated() {
        // The path uses the same form as its sibling redirect.xhtml controller.
        super("jsxpframework/examples/redirect/index.xhtml");
    }

    
}
