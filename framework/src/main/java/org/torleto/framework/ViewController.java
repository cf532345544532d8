/*
 * Base class for views. The constructor creates the lifecycle and finishes its CREATED phase.
 * prepare then parses the view file into rootElement and the idElements index, and checks the
 * annotated element getters. importView composes views: it runs the lifecycle for the imported
 * view, registers the view under a unique id prefix and marks it as imported. Element processors
 * and the session-save flag are gathered recursively over imported views. setViewTemplate links a
 * template back to the view it decorates. By default, every exception handler rethrows the
 * exception wrapped in a RuntimeException.
 */
package org.torleto.framework;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.torleto.framework.elementprocessing.ElementProcessor;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;
import org.torleto.framework.logging.Log;
import org.torleto.framework.util.text.StringUtil;

public class ViewController implements ViewControllerLifeCycleExceptionHandler {

	private ViewControllerLifeCycle lifeCycle = null;

	private String viewFilename = null;

	private InternalElement rootElement = null;

	private List<ViewController> importedViews = null;

	private String idPrefix = null;

	/**
	 * Maps each id prefix to the view imported under it; importView uses it to reject a prefix
	 * that is already taken.
	 */
	private Map<String, ViewController> idPrefixViewControllers = new HashMap<>();

	/**
	 * Lookup of elements by their full id. prepare replaces it with a new map, so getElement and
	 * addElement depend on prepare having run.
	 */
	public Map<String, InternalElement> idElements = null;

	private ViewController parent = null;

	private ViewController viewTemplate = null;

	private boolean usedAsImportedView = false;

	/**
	 * Set only from the other side, when some view passes this controller to setViewTemplate.
	 */
	private ViewController templatedView;

	private List<Element> elements = new LinkedList<Element>();

	private Map<String, String> variableValues = new HashMap<String, String>();

	private Validator validator;

	/**
	 * Set through skipExecution, which the Validator calls on its first error.
	 */
	private boolean skipExecution = false;

	private boolean applicationTemplating = true;

	private boolean needToSaveScopesToSession = true;

	private List<ElementProcessor> elementProcessors = new LinkedList<ElementProcessor>();

	
	public final void setApplicationTemplateEnabled(boolean applicationTemplating) {
		this.applicationTemplating = applicationTemplating;
	}

	public final boolean isUsedAsImportedView() {
		return usedAsImportedView;
	}

	/* INTERNAL */final void setUsedAsImportedView(boolean usedAsImportedView) {
		this.usedAsImportedView = usedAsImportedView;
	}

	public final boolean isUsedAsTemplate() {
		if (templatedView != null)
			return true;
		else
			return false;
	}

	/**
	 * Builds a new list each call: the processors of imported views come first, in import order,
	 * then this view's own. For example, if view A imports B, B registers p1 and A registers p2,
	 * the result is [p1, p2].
	 */
	final List<ElementProcessor> elementProcessors() {
		List<ElementProcessor> elementProcessors = getImportedElementProcessors();
		elementProcessors.addAll(this.elementProcessors);
		return elementProcessors;
	}

	public final void addElementProcessor(ElementProcessor elementProcessor) {
		this.elementProcessors.add(elementProcessor);
	}
	
	private final List<ElementProcessor> getImportedElementProcessors(){
		List<ElementProcessor> importedElementProcessors = new LinkedList<ElementProcessor>();
			for(ViewController view:getImportedViews()){
				// Recursive, so each imported view contributes its own imports' processors ahead
				// of its own.
				importedElementProcessors.addAll(view.elementProcessors());
			}
		return importedElementProcessors;
	}

	public final ViewController getViewTemplate() {
		return viewTemplate;
	}

	public final <ViewTemplateInputParameterType> void setViewTemplate(
			ViewController viewTemplate) {
		this.viewTemplate = viewTemplate;
		// Back-link that makes isUsedAsTemplate true on the template and lets it reach the
		// templated view.
		if (viewTemplate != null)
			viewTemplate.templatedView = this;
	}

	/**
	 * This method returns elements that are appended to the views root element.
	 * 
	 * @return array of elements that are appended to the views root element,
	 *         or null if there are none
	 */
	protected Element[] getTemplateElements() {
		return null;
	}

	protected final ViewController getParent() {
		return parent;
	}

	public String getIdPrefix() {
		return idPrefix;
	}

	public final String getViewFilename() {
		return viewFilename;
	}

	public final Element getRootElement() {
		return rootElement;
	}

	/* INTERNAL */final void setRootElement(InternalElement rootElement) {
		this.rootElement = rootElement;
	}

	public ViewController(String viewFilename) {
		this.viewFilename = viewFilename;
		importedViews = new LinkedList<ViewController>();
		lifeCycle = new ViewControllerLifeCycle(this);
		this.getLifeCycle().finishPhase(
				ViewControllerLifeCycle.LifeCyclePhase.CREATED);
	}

	/* INTERNAL */final void prepare() throws Exception {
		prepare(null, null);
	}

	/* INTERNAL */final void prepare(String idPrefix) throws Exception {
		prepare(null, idPrefix);
	}

	/* INTERNAL */final void prepare(ViewController parent, String idPrefix)
			throws Exception {
		// Resets idPrefix, parent and idElements before parsing, so preparing again discards ids
		// collected earlier.
		Context.getContext().addDebugMessage(
				"init view '" + viewFilename + "(" + this + ")" + "'");
		this.idPrefix = idPrefix;
		this.parent = parent;
		idElements = new HashMap<String, InternalElement>();
		// An imported view is parsed with its parent's root element passed in; a top-level view
		// passes null.
		if (parent != null) {
			rootElement = Application.getApplication().getViewParser()
					.read(viewFilename, Application.getApplication(), this,
							idPrefix, idElements,
							(InternalElement) parent.getRootElement(), this);
		} else {
			rootElement = Application.getApplication().getViewParser()
					.read(viewFilename, Application.getApplication(), this,
							idPrefix, idElements, null, this);
		}
		checkElementTree();
	}

	/**
	 * Checks, by reflection, every public no-argument getter whose name starts with "get", whose
	 * return type is exactly Element and which carries the framework's Element annotation. Each
	 * one is invoked, and a RuntimeException is thrown if the call fails or returns null. The
	 * reported element name is the method name without "get".
	 */
	private void checkElementTree() {
		for (Method m : this.getClass().getMethods()) {
			if (m.getName().startsWith("get")
					&& m.getReturnType().equals(Element.class)
					&& m.getParameterTypes().length == 0) {
				for (Annotation annotation : m.getAnnotations()) {
					if (annotation instanceof org.torleto.framework.annotations.Element) {
						Element result;
						try {
							result = (Element) m.invoke(this);
						} catch (Exception e) {
							throw new RuntimeException("could not access element '"
									+ m.getName().substring(3) + "' from view '"
									+ this + "(" + ViewController.class + ")", e);
						}
						if (result == null)
							throw new RuntimeException("element '" + m.getName().substring(3)
									+ "' from view '" + this + "(" + ViewController.class
									+ ")" + " not found in element tree");
					}
				}
			}
		}
	}

	public final Element getElement(String id) {
		return getElement(null, id, -1);
	}

	public final Element getElement(String id, int index) {
		return getElement(null, id, index);
	}

	public final Element getElement(String idPrefix, String id) {
		return getElement(idPrefix, id, -1);
	}

	public final Element getElement(String idPrefix, String id, int index) {
		// Any negative index, such as the -1 used by the shorter overloads, means no index.
		// Otherwise "$" and the index are added after the id in the key.
		if (index >= 0)
			return idElements.get(StringUtil.concateStrings(null,
					getIdPrefix(), idPrefix, id, "$", index + ""));
		else
			return idElements.get(StringUtil.concateStrings(null,
					getIdPrefix(), idPrefix, id));
	}

	protected final <T extends Element> T getElement(String id,
			Class<T> interfaceType) {
		InternalElement elem = (InternalElement) getElement(id);
		ElementProxyInvocationhandler handler = new ElementProxyInvocationhandler(
				elem, interfaceType);
		// Returns a dynamic proxy that implements both the requested interface and ProxyElement.
		// Its calls are routed through the invocation handler that wraps the element.
		return (T) Proxy.newProxyInstance(this.getClass().getClassLoader(),
				new Class[] { interfaceType, ProxyElement.class }, handler);
	}

	/* INTERNAL */public Object getInputParameterBean() {
		return null;
	}

	/* INTERNAL */public Object getPreviousInputParameterBean() {
		return null;
	}

	public void validate() throws Exception {
	}

	public void execute() throws Exception {

	}

	/**
	 * This method is called if an unhandled exception occurs while executing
	 * this view. By default it rethrows the exception wrapped in a
	 * RuntimeException; override it to handle exceptions differently.
	 * 
	 * @param e
	 * @param source
	 */
	public void handleExecutingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}

	public void handleRenderingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}

	public void handleTemplatingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}

	public void handleInputProcessingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}
	
	public void handleInitException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}

	public void handleValidatingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}
	
	public void handlePreparingException(Exception e, ViewController source) {
		throw new RuntimeException(e);
	}

	public final <T extends ViewController> T importView(T importedView,
			String idPrefix, boolean inputParameterInjection,
			String inputParameterPrefix) throws Exception {
		// With no prefix, the view's toString is used, so importing the same instance twice
		// without a prefix throws DuplicateIdException.
		if (idPrefix == null)
			idPrefix = importedView.toString();
		if (idPrefixViewControllers.containsKey(idPrefix)) {
			ViewController v = idPrefixViewControllers.get(idPrefix);
			throw new DuplicateIdException("already imported view control '"
					+ v + "' with idPrefix '" + idPrefix + "' in view '" + this);
		}
		// The imported view's lifecycle runs before it is registered, so if it throws, the view is
		// not added to importedViews or to the prefix map.
		new ViewControllerLifeCycleManager().processLifecycleImportedView(
				inputParameterPrefix, inputParameterInjection, importedView,
				this, idPrefix);
		importedViews.add(importedView);
		idPrefixViewControllers.put(idPrefix, importedView);
		Context.getContext().addDebugMessage(
				"import view '" + importedView.getViewFilename() + "("
						+ importedView + ")' to view '" + getViewFilename()
						+ "(" + this + ")'");
		Log.debug(
				this,
				"import view '" + importedView.getViewFilename() + "("
						+ importedView + ")' to view '" + getViewFilename()
						+ "(" + this + ")'");
		importedView.setUsedAsImportedView(true);
		return importedView;
	}

	public final <T extends ViewController> T importView(T importedView)
			throws Exception {
		// Imports with the default prefix and no input parameter injection.
		return importView(importedView, null, false, null);
	}

	protected void init() throws Exception {

	}

	final List<ViewController> getImportedViews() {
		return importedViews;
	}

	/**
	 * Stores or overwrites the value. Elements only pick it up when substituteVariables runs.
	 */
	protected final void replaceVariableValue(String variableName,
			String newValue) {
		variableValues.put(variableName, newValue);
	}

	public final void setVariable(String variableName, String value) {
		replaceVariableValue(variableName, value);
	}

	/**
	 * Defaults to 200 OK; subclasses can override it.
	 */
	public int getStatusCode() {
		return HttpServletResponse.SC_OK;
	}

	/* INTERNAL */public final ViewControllerLifeCycle getLifeCycle() {
		return lifeCycle;
	}

	protected boolean isApplicationTemplateEnabled() {
		return applicationTemplating;
	}

	protected final ViewController getTemplatedView() {
		return templatedView;
	}

	/* INTERNAL */public final String getValueForVariable(String key) {
		return variableValues.get(key);
	}

	/* INTERNAL */public final boolean containsVariable(String key) {
		return variableValues.containsKey(key);
	}

	/* INTERNAL */public final void addElement(Element element) {
		// The element is recorded for variable substitution. If it has an id, that id must not
		// already be in idElements, or DuplicateIdException is thrown.
		elements.add(element);
		// check if has id
		if (element.getId() != null) {
			if (idElements.containsKey(element.getId()))
				throw new DuplicateIdException("id '" + element.getId()
						+ "' already definded");
			idElements.put(element.getId(), (InternalElement) element);
		}
	}

	/* INTERNAL */final void substituteVariables() {
		// Each element substitutes variables in the order the elements were added.
		for (Element element : elements)
			((InternalElement) element).substituteVariables();
	}

	public String getCharacterEncoding() {
		return Application.getApplication().getDefaultCharacterEncoding();
	}

	public String getContentType() {
		return Application.getApplication().getDefaultContentType();
	}

	private Validator createValidator() {
		return new Validator(this);
	}

	protected final Validator getValidator() {
		// Created lazily, once per controller, so the validator's hasErrors state lasts for this
		// controller's lifetime.
		if (validator == null)
			validator = createValidator();
		return validator;
	}
	
	protected final void skipExecution(){
		skipExecution = true;
	}
	
	protected final boolean isSkipExecution(){
		return skipExecution;
	}
	
	public Map<String, String> getVariables(){
		return variableValues;
	}

	public final boolean needToSaveScopesToSession() {
		// True if this view's own flag is set, or if any imported view returns true when asked
		// recursively. The flag defaults to true.
		if (needToSaveScopesToSession)
			return true;
		else {
			for (ViewController importedView : importedViews) {
				if (importedView.needToSaveScopesToSession())
					return true;
			}
			return false;
		}
	}

	public final void setNeedToSaveScopesToSession(
			boolean needToSaveScopesToSession) {
		this.needToSaveScopesToSession = needToSaveScopesToSession;
	}
	
    
}
