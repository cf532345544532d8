/*
 * Binds a ViewController subclass to the redirect example's redirect.xhtml page.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.redirect;

import org.torleto.framework.ViewController;

public class RedirectXhtmlControllerGenerated extends ViewController {

    public RedirectXhtmlControllerGenerated() {
        // Only this path differs from the package's index controller.
        super("jsxpframework/examples/redirect/redirect.xhtml");
    }

    
}
