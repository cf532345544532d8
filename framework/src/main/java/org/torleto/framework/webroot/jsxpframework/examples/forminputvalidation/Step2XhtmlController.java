package org.torleto.framework.webroot.jsxpframework.examples.forminputvalidation;

import org.torleto.framework.Context;
import org.torleto.framework.Validator;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.elementprocessing.processors.MarkInvalid;
import org.torleto.framework.util.text.StringUtil;
import org.torleto.framework.webroot.generated.jsxpframework.examples.forminputvalidation.IndexXhtmlControllerGenerated;
import org.torleto.framework.webroot.generated.jsxpframework.examples.forminputvalidation.Step2XhtmlControllerGenerated;

public class Step2XhtmlController extends Step2XhtmlControllerGenerated {
    private final Input input = new Input();

    /**
     * This method is actually executed. The input has already been set.
     */
    @Override
    public void execute() {
        this.getElementText().setValue( this.input.getName() );
    }

    /**
     * Telling the framework which parameter bean to use to connect to the form.
     */
    @Override
    public Object getInputParameterBean() {
        return this.input;
    }

    /**
     * This method is called, when data from the form was set to the input bean.
     */
    @Override
    public void validate() throws Exception {
        Validator validator = this.getValidator();

        /**
         * This validator marks the textField with id "nameInput" as invalid, if the condition is wrong (name is empty or not set).
         */
        validator.validate( !StringUtil.isEmpty( this.input.getName() ) && !StringUtil.isEmpty( this.input.getName().trim() ), "please fill out all necessary field in the form", new ElementProcessor[] {
            new MarkInvalid( IndexXhtmlControllerGenerated.getIdElementNameInput(), "please provide a name" ) } );

        // Any failed check sends the user back to the index form instead of showing step 2.
        if ( validator.hasErrors() ) {
            Context.getContext().redirect( new IndexXhtmlController(), false, null );
        }
    }
}
