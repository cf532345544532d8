package org.torleto.framework;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.torleto.framework.ViewControllerLifeCycle.LifeCyclePhase;
import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.util.object.BeanUtils;
import org.torleto.framework.webroot.jsxpframework.components.DebugMessagesXhtmlController;
import org.torleto.framework.webroot.jsxpframework.components.DeveloperWarningsXhtmlController;
import org.torleto.framework.webroot.jsxpframework.components.FlashMessagesXhtmlController;
import org.torleto.framework.webroot.jsxpframework.components.RedirectViewXhtmlController;
import org.torleto.framework.webroot.jsxpframework.components.ScopesMessagesXhtmlController;

/**
 * Perform the life cycle of a view controller.
 */
public class ViewControllerLifeCycleManager {

    /**
     * Package-private, so instances are created only within org.torleto.framework.
     */
    ViewControllerLifeCycleManager() {
        super();
    }
    
    /**
     * Runs the shorter life cycle for a view imported by parent: prepare, input, previous input,
     * validate and init. Input comes from the current request parameters, filtered by
     * inputParameterPrefix. init gets a null uri and false, so no global template and no special
     * views are added. Templating, substitution and rendering reach imported views through the
     * root's recursive passes.
     */
    void processLifecycleImportedView(String inputParameterPrefix, boolean inputParameterInjection, ViewController importedViewController, ViewController parent, String idPrefix) {
        // prepare, instantiate the necessary beans
        this.prepare(importedViewController, parent, idPrefix);
        // initialize the beans variables
        this.initializeInputParameter(inputParameterPrefix, Context.getContext().getRequestInputParameter(), importedViewController);
        // The saved previous input is filtered by the same prefix.
        this.fillPreviousInput(inputParameterPrefix, importedViewController);
        // validate
        this.validate(importedViewController, parent);
        // initialize
        this.init(null, importedViewController, false);
    }
    
    /**
     * Perform the life cycle on the given view controller.
     * @param parameter The parameter to use; <code>null</code> leaves the input parameter bean untouched.
     * @param uri The uri to find the templates for. This parameter doesn't matter for views imported by other views.
     * @param viewController
     * @param importSpecialViews Set to <code>true</code>, when the special view controller are to be imported (debug messages,...).
     * @return The top most template view to render, or the original one if a redirect was requested or there is no template.
     * @throws IOException
     * @throws Exception
     */
    ViewController processLifeCycle(Map<String, Object[]> parameter, String uri, ViewController viewController, boolean importSpecialViews) throws IOException, Exception {
        // prepare
        this.prepare(viewController, null, null);
        // initialize the beans variables
        this.initializeInputParameter(null, parameter, viewController);
        // Fill the previous input into the beans, if target is not a redirect view
        this.fillPreviousInput(null, viewController);
        // validate
        this.validate(viewController, null);
        // initialize
        this.init(uri, viewController, importSpecialViews);
        // The skip flag is read after validate and init have run, so a flag set during those
        // phases takes effect here.
        if(!viewController.isSkipExecution()) {
            // mark validation errors
            this.markValidationErrors(viewController);
            // execute
            this.execute(viewController);
        } else {
            // skip execution
            Context.getContext().addDebugMessage("execution SKIPPED for view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        }
        // Redirect requested (and this is not the redirect view itself)? Skip templating/rendering.
        if(Context.getContext().isRedirect() && !(viewController instanceof RedirectViewXhtmlController)) {
            // On a redirect, the view is returned without templating, element processing,
            // substitution or rendering. The redirect view itself is the one case that still goes
            // through the full pipeline.
            return viewController;
        }
        // exchange the template elements with the elements of the templated views
        this.templating(viewController, null);
        // find the renderable template view (the top most without a own template)
        ViewController renderViewController = viewController;
        while(renderViewController.getViewTemplate() != null) renderViewController = renderViewController.getViewTemplate();
        // Process the elements
        this.processElements(renderViewController);
        // substitute variables
        this.substituteVariables(viewController);
        // render
        this.render(viewController, null);
        
        // Substitution and rendering start from viewController, but the caller receives the top
        // template found above.
        return renderViewController;
    }
    
    /**
     * A request that declares no encoding is treated as ISO-8859-1, the servlet default. The
     * comparison is exact and case-sensitive. So "utf-8" against "UTF-8" also returns true, and so
     * does a view whose encoding is null.
     */
    private boolean convertForCharEncoding(ViewController viewController) {
        String currentCharEncoding = Context.getContext().getHttpServletRequest().getCharacterEncoding();
        if(currentCharEncoding == null) currentCharEncoding = "ISO-8859-1"; 
        return !currentCharEncoding.equals(viewController.getCharacterEncoding());
    }
    
    /**
     * The import order is fixed: developer warnings, scope messages, flash messages, debug
     * messages. Flash messages are always imported; the others depend on the project stage.
     * Checked exceptions are wrapped in RuntimeException.
     */
    private void importSpecialViewControllers(ViewController viewController) {
        if(Application.getApplication().getProjectStage().useDeveloperWarningsViewController()) {
            try {
                viewController.importView(new DeveloperWarningsXhtmlController(), "developerWarnings.", false, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if(Application.getApplication().getProjectStage().useScopeMessagesViewController()) {
            try {
                viewController.importView(new ScopesMessagesXhtmlController(), "scopeMessages.", false, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        try {
            viewController.importView(new FlashMessagesXhtmlController(), "flashMessages.", false, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if(Application.getApplication().getProjectStage().useDebugMessagesViewController()) {
            try {
                viewController.importView(new DebugMessagesXhtmlController(), "debugMessages.", false, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    
    /**
     * Pre-order: the view is substituted before its imported views. No exception is caught at any
     * level.
     */
    private void substituteVariables(ViewController viewController) {
            Context.getContext().addDebugMessage("substitute variables for view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
            viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.VARIABLE_SUBSTITUTION);
            viewController.substituteVariables();
            viewController.getLifeCycle().finishPhase(LifeCyclePhase.VARIABLE_SUBSTITUTION);
        // recurse imported views
        List<ViewController> importedViews = viewController.getImportedViews();
        for(ViewController importedView:importedViews) {
            this.substituteVariables(importedView);
        }
    }
    
    /**
     * Templates depth first, so imported views are templated before this view. A failure in an
     * imported view goes to this view's handleTemplatingException. If that handler rethrows, the
     * root passes the exception to the application, and every other level rethrows it to its
     * caller. At the root, the remaining imported views are still templated after the application
     * handler returns.
     */
    private void templating(ViewController viewController, ViewController parent) {
        List<ViewController> importedViews = viewController.getImportedViews();
        for(ViewController importedView:importedViews) {
            try {
                templating(importedView, viewController);
            } catch(Exception e) {
                try {
                    viewController.handleTemplatingException(e, importedView);
                } catch(RuntimeException ex) {
                    if(parent == null) {
                        Application.getApplication().handleTemplatingException(ex, importedView);
                    } else throw ex;
                }
            }
        }
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.TEMPLATING);
        try {
            if(viewController.getViewTemplate() != null) {
                ViewController viewTemplate = viewController.getViewTemplate();
                Context.getContext().addDebugMessage("processing template '" + viewTemplate + "'for view '" + viewController.getViewFilename() + "(" + viewController + ")'");
                Element[] templateElements = viewTemplate.getTemplateElements();
                if(templateElements != null) {
                    for(Element e:templateElements) {
                        // search for target container
                        String templateId = e.getId();
                        // Template element ids carry the template's id prefix, but the lookup in
                        // the view uses the id without it. For example, id "tpl.content" with
                        // prefix "tpl." looks up "content". Only the prefix length is cut off. An
                        // id shorter than the prefix throws, and the catch below handles it.
                        if(viewTemplate.getIdPrefix() != null) templateId = templateId.substring(viewTemplate.getIdPrefix().length());
                        Element toExchange = viewController.getElement(templateId);
                        if(toExchange != null) {
                            // add the imported views elements
                            e.exchange(toExchange);
                        } else {
                            // template not found
                            Context.getContext().addDeveloperWarningMessage("template element '" + e.getId() + "' not found in view '" + viewController.getViewFilename() + "'");
                            // A template element with no matching view element is removed and
                            // reported as a developer warning.
                            e.remove();
                        }
                    }
                }
            }
        } catch(Exception e) {
            try {
                viewController.handleTemplatingException(e, viewController);
            } catch(RuntimeException ex) {
                if(parent == null) {
                    Application.getApplication().handleTemplatingException(ex, viewController);
                } else throw ex;
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.TEMPLATING);
    }
    
    

    /**
     * Set the class attribute of all elements that are marked as invalid.
     * @param viewController
     * @throws SecurityException 
     * @throws NoSuchFieldException 
     * @throws IllegalAccessException 
     * @throws IllegalArgumentException 
     */
    @SuppressWarnings("unchecked")
    private void markValidationErrors(ViewController viewController) 
    throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The error list is read from the flash scope under a fixed key. A stored value that is
        // not a LinkedList makes the cast throw. Errors without a message still run their element
        // processors.
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.MARK_VALIDATION_ERRORS);
        // mark fields in error
        LinkedList<ValidationError> errorsList = (LinkedList<ValidationError>)Context.getContext().getScopes().getFlashAttributes().get(Validator.VALIDATION_ERROR_LIST);
        // redirect views are not marked
        if(errorsList != null && !errorsList.isEmpty() && !(viewController instanceof RedirectViewXhtmlController)) {
            for(ValidationError currentError:errorsList) {
                String message = currentError.getMessage();
                if(message != null) {
                    Context.getContext().getFlashMessages().addErrorMessage(message);
                }
                // mark the input elements described by this error report
                ElementProcessor[] elementProcessors = currentError.getElementProcessors();
                for(ElementProcessor elementProcessor:elementProcessors) {
                    elementProcessor.process(viewController);
                }
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.MARK_VALIDATION_ERRORS);
    }
    
    /**
     * Redirect views skip this phase. Boolean.TRUE.equals treats a null flag as not saved. If the
     * flag is set but no parameters were saved, IllegalStateException is thrown before the try and
     * skips the input handlers. Only the previous input bean is filled, and a null bean means
     * nothing is done.
     */
    private void fillPreviousInput(String inputParameterPrefix, ViewController viewController) {
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.FILL_PREVIOUS_INPUT);
        // Fill the previous input into the beans, if target is not a redirect view
        if(!(viewController instanceof RedirectViewXhtmlController)) {
            Context.getContext().addDebugMessage("initialize previous form input for view controller '" + viewController.getViewFilename() + "(" + viewController + ")'");
            if(Boolean.TRUE.equals(Context.getContext().isPreviousInputSaved())) {
                Map<String, Object[]> previousRequestParameters = Context.getContext().getSavedPreviousInput();
                if(previousRequestParameters == null) throw new IllegalStateException("Restore previous input was requested, but the previous request parameters are not available (" + viewController.getViewFilename() + ").");
                boolean convert = this.convertForCharEncoding(viewController);
                try {
                    Object prevValuesBean = viewController.getPreviousInputParameterBean();
                    if(prevValuesBean != null) initializeInputParameter(inputParameterPrefix, previousRequestParameters, viewController, convert, prevValuesBean);
                } catch (Exception e) {
                    // Unlike prepare and validate, a rethrown exception always goes to the
                    // application, for imported views too.
                    try {
                        viewController.handleInputProcessingException(e, viewController);
                    } catch (RuntimeException ex) {
                        Application.getApplication().handleInputProcessingException(ex, viewController);
                    }
                }
            }            
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.FILL_PREVIOUS_INPUT);
    }

    /**
     * Execute the viewController and handle errors.
     * @param viewController
     */
    private void execute(ViewController viewController) {
        // A failure goes to the view's handler first and, if that rethrows, to the application.
        // The phase is finished unless the application handler throws.
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.EXECUTING);
        Context.getContext().addDebugMessage("execute view control '" + viewController.getViewFilename() + "(" + viewController + ")'");

        try {
            viewController.execute();
        } catch (Exception e) {
            try {
                viewController.handleExecutingException(e, viewController);
            } catch(RuntimeException ex) {
                Application.getApplication().handleExecutingException(ex, viewController);
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.EXECUTING);
    }
    
    /**
     * A view used as a template runs the element processors of the view it templates. The loop
     * walks down getTemplatedView until it reaches a view that is not itself a template, so in a
     * chain of templates the bottom view's processors apply. No exception is caught here.
     */
    private void processElements(ViewController viewController) {
        Context.getContext().addDebugMessage("handle resources for view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.ELEMENTPROCESSING);
        // a template uses the element processors of the view it templates
        List<ElementProcessor> elementProcessors = null;
        if(viewController.isUsedAsTemplate()) {
            ViewController templatedView = viewController;
            do {
                templatedView = templatedView.getTemplatedView();
            } while(templatedView.isUsedAsTemplate());
            elementProcessors = templatedView.elementProcessors(); 
        } else {
            elementProcessors = viewController.elementProcessors();
        }
        for(ElementProcessor elementProcessor:elementProcessors) {
            elementProcessor.process(viewController);
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.ELEMENTPROCESSING);
    }

    /**
     * Render the view and all imported views and handle errors.
     * @param viewController
     */
    private void render(ViewController viewController, ViewController parent) {
        // recurse imported views (depth first)
        List<ViewController> importedViews = viewController.getImportedViews();
        for(ViewController importedView:importedViews) {
            try {
                render(importedView, viewController);
            } catch(Exception e) {
                try {
                    viewController.handleRenderingException(e, importedView);
                } catch(RuntimeException ex) {
                    // cancel page rendering
                    if(parent == null) {
                        Application.getApplication().handleRenderingException(ex, importedView);
                    } else throw ex;
                }
            }
        }
        Context.getContext().addDebugMessage("render view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        try {
            viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.RENDERING);
        } catch(Exception e) {
            try {
                viewController.handleRenderingException(e, viewController);
            } catch(RuntimeException ex) {
                if(parent == null) {
                    Application.getApplication().handleRenderingException(ex, viewController);
                } else throw ex;
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.RENDERING);
    }
    
    /**
     * Prepare the view controller and handle errors.
     * @param viewController
     * @param parent If the preparation is needed for an imported view, this is the parent view that imports the view, otherwise <code>null</code>.
     */
    private void prepare(ViewController viewController, ViewController parent, String idPrefix) {
        // The application is notified before any phase is set, for imported views as well.
        Application.getApplication().lifeCycleStartsForViewController(viewController);
        Context.getContext().addDebugMessage("prepare view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.PREPARING);
        
        try {
            viewController.prepare(parent, idPrefix);
        } catch(Exception e) {
            try {
                viewController.handlePreparingException(e, viewController);
            } catch(RuntimeException ex) {
                // For an imported view the exception is rethrown to the importing code. Only the
                // root passes it to the application.
                if(parent != null) {
                    throw ex;
                } else {
                    Application.getApplication().handlePreparingException(ex, viewController);
                }
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.PREPARING);
    }
    
    /**
     * Initialize the view controller and handle errors.
     * @param uri The uri to use to find the application template. The template is not used when this is <code>null</code> or the template's own view.
     * @param viewController
     * @param importSpecialViews Set to <code>true</code>, when the special view controller are to be imported (debug messages,...).
     */
    private void init(String uri, ViewController viewController, boolean importSpecialViews) {
        Context.getContext().addDebugMessage("init view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.INITIALIZING);
        // The special views are imported outside the try and before viewController.init(). Their
        // wrapped exceptions skip handleInitException and leave the life cycle.
        if(importSpecialViews) this.importSpecialViewControllers(viewController);
        try {
            // initialize view
            viewController.init();
            // if the application template is enabled for this view controller,
            // set the matching global templated view
            ViewController globalTemplate = this.getGlobalViewTemplates(uri, viewController);
            // The global template becomes both the view's template and an imported view.
            // processLifeCycle later walks getViewTemplate from here to find the view to render.
            if(globalTemplate != null) {
                viewController.setViewTemplate(globalTemplate);
                viewController.importView(globalTemplate);
            }
        } catch(Exception e) {
            try {
                viewController.handleInitException(e, viewController);
            } catch(RuntimeException ex) {
                Application.getApplication().handleInitException(ex, viewController);
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.INITIALIZING);
    }
    
    /**
     * Returns null when the view disables the application template, when there is no application
     * template, when uri is null (as for imported views), or when uri is the template's own file.
     * The last case keeps the template from templating itself. The template controller is looked
     * up by its view filename.
     */
    private ViewController getGlobalViewTemplates(String uri, ViewController viewController) {
        if(!viewController.isApplicationTemplateEnabled()) return null;
        if(Application.getApplication().getTemplate() ==  null || uri == null || Application.getApplication().getTemplate().getViewFilename().equals(uri)) return null;
        return Application.getApplication().getViewController(Application.getApplication().getTemplate().getViewFilename());
    }
    
    /**
     * Validate the view controller and handle errors.
     * @param viewController
     * @param parent If the validation is needed for an imported view, this is the parent view that imports the view, otherwise <code>null</code>.
     */
    private void validate(ViewController viewController, ViewController parent) {
        Context.getContext().addDebugMessage("validate view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.VALIDATING);
        try {
            viewController.validate();
        } catch(Exception e) {
            try {
                viewController.handleValidatingException(e, viewController);
            } catch(RuntimeException ex) {
                if(parent != null) {
                    throw ex;
                } else {
                    Application.getApplication().handleValidatingException(ex, viewController);
                }
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.VALIDATING);
    }
    
    /**
     * Whether to convert the encoding is decided once per view. A handler failure always goes to
     * the application, for imported views too.
     */
    private void initializeInputParameter(String inputParameterPrefix, Map<String, Object[]> inputParameter, ViewController viewController) {
        viewController.getLifeCycle().setLifeCyclePhase(LifeCyclePhase.INITIALIZE_INPUT_PARAMETER);
        boolean convert = this.convertForCharEncoding(viewController);
        try {
            this.initializeInputParameter(inputParameterPrefix, inputParameter, viewController, convert);
        } catch (Exception e) {
            try {
                viewController.handleInputProcessingException(e, viewController);
            } catch (RuntimeException ex) {
                Application.getApplication().handleInputProcessingException(ex, viewController);
            }
        }
        viewController.getLifeCycle().finishPhase(LifeCyclePhase.INITIALIZE_INPUT_PARAMETER);
    }
    
    /**
     * Transfer the values of inputParameter into the view bean.
     * @param requestInputParameter 
     * @param viewController
     * @param convert Convert the input values from the requests character encoding into the views character encoding.
     * @throws Exception 
     */
    private void initializeInputParameter(String inputParameterPrefix, Map<String, Object[]> requestInputParameter, ViewController viewController, boolean convert) throws Exception {
        Context.getContext().addDebugMessage("initialize input parameter for view control '" + viewController.getViewFilename() + "(" + viewController + ")'");
        this.initializeInputParameter(inputParameterPrefix, requestInputParameter, viewController, convert, viewController.getInputParameterBean());
    }
    
    /**
     * Transfer the values of inputParameter into the view bean.
     * @param requestInputParameter 
     * @param viewController
     * @param convert Convert the input values from the requests character encoding into the views character encoding.
     * @throws IllegalAccessException 
     * @throws InvocationTargetException 
     * @throws UnsupportedEncodingException 
     */
    private void initializeInputParameter(String inputParameterPrefix, Map<String, Object[]> requestInputParameter, 
            ViewController viewController, boolean convert, Object beanToFill) throws IllegalAccessException, InvocationTargetException, UnsupportedEncodingException {
        if(beanToFill != null && requestInputParameter != null && !requestInputParameter.isEmpty()) {
            for(Entry<String, Object[]> entry:requestInputParameter.entrySet()) {
                String key = entry.getKey();
                // A null prefix accepts every key. With a prefix, only matching keys are
                // converted, but the whole map is still passed to BeanUtils.setProperties together
                // with the prefix.
                if(inputParameterPrefix == null || key.startsWith(inputParameterPrefix)) {
                    // only values of parameters starting with the prefix are converted
                    Object[] values = entry.getValue();
                    if(convert) {
                        // convert
                        String currentCharEncoding = Context.getContext().getHttpServletRequest().getCharacterEncoding();
                        if(currentCharEncoding == null) currentCharEncoding = "ISO-8859-1";
                        
                        for(int i=0; i<values.length; i++) {
                            if(values[i] instanceof String) {
                                // Decodes a value again, reading it with the request encoding and
                                // decoding it with the view encoding. For example, "ä" sent as the
                                // UTF-8 bytes C3 A4 but read as ISO-8859-1 arrives as "Ã¤".
                                // getBytes("ISO-8859-1") gives back C3 A4, and decoding those
                                // bytes as UTF-8 yields "ä". An unknown encoding name throws
                                // UnsupportedEncodingException, which the callers pass to the
                                // input processing handlers.
                                values[i] = new String(((String)values[i]).getBytes(currentCharEncoding), viewController.getCharacterEncoding());
                            }
                        }
                        entry.setValue(values);
                    }
                }
                BeanUtils.setProperties(inputParameterPrefix, requestInputParameter, beanToFill);
            }
        }
    }
}
