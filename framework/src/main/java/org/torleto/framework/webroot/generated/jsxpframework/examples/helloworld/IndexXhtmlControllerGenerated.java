/*
 * Binds a ViewController subclass to the helloworld example's index.xhtml page.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.helloworld;

import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {

    public IndexXhtmlControllerGenerated() {
        // The view path is relative, with no leading slash.
        super("jsxpframework/examples/helloworld/index.xhtml");
    }

    
}
