/*
 * Declares a view controller whose only behavior is giving its base class one fixed view path.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.context;

// A generated ViewController

public class IndexXhtmlControllerGenerated extends org.torleto.framework.ViewController {

  public IndexXhtmlControllerGenerated() {
    super("jsxpframework/examples/context/index.xhtml");
  }

}
