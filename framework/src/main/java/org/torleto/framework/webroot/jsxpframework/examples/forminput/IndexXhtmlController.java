/*
 * Returns one Input bean from getInputParameterBean, and execute copies that bean's name into the
 * value of the page's text element.
 */
package org.torleto.framework.webroot.jsxpframework.examples.forminput;

import org.torleto.framework.webroot.generated.jsxpframework.examples.forminput.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
    /**
     * Final, so execute reads the same bean that getInputParameterBean returned.
     */
    private final Input input = new Input();

    @Override
    public void execute() {
        this.getElementText().setValue( this.input.getName() );
    }

    @Override
    public Object getInputParameterBean() {
        return this.input;
    }
}
