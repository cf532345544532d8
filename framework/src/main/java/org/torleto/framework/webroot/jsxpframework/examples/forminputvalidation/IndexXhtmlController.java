package org.torleto.framework.webroot.jsxpframework.examples.forminputvalidation;

import org.torleto.framework.webroot.generated.jsxpframework.examples.forminputvalidation.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
    private final Input input = new Input();

    /**
     * This method is actually executed. The input has already been set.
     */
    @Override
    public void execute() {
    }

    /**
     * Telling the framework which parameter bean to use to connect to the form.
     */
    @Override
    public Object getInputParameterBean() {
        // execute does nothing; the page needs only this bean for the framework to connect the
        // form to it.
        return this.input;
    }
}
