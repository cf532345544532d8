package org.torleto.framework;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.torleto.framework.elementprocessing.ElementProcessorCommand;
import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;
import org.torleto.framework.logging.Log;
import org.torleto.framework.util.text.StringUtil;
import org.torleto.framework.webroot.jsxpframework.components.RedirectViewXhtmlController;

@SuppressWarnings ({
                      "serial" ,
                      "unchecked"
} )
public class BaseServlet extends HttpServlet
{
  /**
   * Serial.
   */
  private static final long serialVersionUID = 1L;

  /**
   * the name of the session-scope for jsxp session management.
   */
  private static final String SESSION_SCOPE = "org.torleto.framework.framework.sessionScope";

  /**
   * the name of the session-attributes for jsxp session management.
   */
  private static final String SESSION_ATTRIBUTES = "org.torleto.framework.framework.sessionAttributes";

  /**
   * the name of the view-scope for jsxp session management.
   */
  private static final String VIEW_SCOPE = "org.torleto.framework.framework.viewScope";

  /**
   * the name of the view-attributes for jsxp session management.
   */
  private static final String VIEW_ATTRIBUTES = "org.torleto.framework.framework.viewAttributes";

  /**
   * the name of the flash-scope for jsxp session management.
   */
  private static final String FLASH_SCOPE = "org.torleto.framework.framework.flashScope";

  /**
   * the name of the flash-attributes for jsxp session management.
   */
  private static final String FLASH_ATTRIBUTES = "org.torleto.framework.framework.flashAttributes";

  /**
   * the name of the UserContext for jsxp session management.
   */
  private static final String USER_CONTEXT = "org.torleto.framework.framework.userSession";

  /**
   * the name of the HISTORY_MAP for jsxp session management.
   */
  private static final String HISTORY_MAP = "org.torleto.framework.framework.historyMap";


  // Static and shared by every request and every instance of this servlet. Hashtable is
  // synchronized for concurrent requests.
  private static Map<String, Object> applicationScope = new Hashtable<String, Object>();
  private static Map<String, Object> applicationAttributes = new Hashtable<String, Object>();

  @Override
  public void init () throws ServletException
  {
    //init
    initApplication ();
    // The Context is created here outside any request, so Application.initialize() can use it.
    // initApplication must run first because initContext asks the application to create the
    // Context.
    initContext ();
    initUserContext ();

    //init app
    Application.getApplication ().initialize ();
  }

  @SuppressWarnings ("rawtypes")
  private void initApplication ()
  {
    String applicationClassName = getServletConfig ().getInitParameter ("applicationClassName");
    if (applicationClassName != null)
    {
      try
      {
        // The cast is unchecked. A class that is not an Application fails when the instance is
        // assigned at the next line, and that failure is wrapped below like a missing class or a
        // missing no-arg constructor, aborting init().
        Class<? extends Application> applicationClass = (Class<? extends Application>) Class.forName (applicationClassName);
        Application application = applicationClass.newInstance ();
        Application.setApplication (application);
      }
      catch (Exception e)
      {
        throw new RuntimeException ("application object init failed for '" + applicationClassName + "'", e);
      }
    }
    else
    {
      Application.setApplication (new Application ());
    }
    Log.info (this, "using application object: " + Application.getApplication ());
  }

  @Override
  protected void service (HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException
  {
    //init params
    String uri = initRequest (request);

    //check if direct deliver is allowed
    if (Application.getApplication ().isDirectDeliveryAllowed (uri))
    {
      // Direct delivery returns before any session, scope or history handling runs for this
      // request.
      deliverFileDirectly (response, uri);
      return;
    }

    //pre-process
    Context c = preprocessRequest (request, response, uri);

    //command or view requests ?
    if (Context.getContext ().isCommandRequest ())
    {
      // Only view requests reach saveScopes. A command request saves no scopes itself.
      processCommandRequest (request, response, uri, c, Context.getContext ().getRequestInputParameter ());
    }
    else
    {
      processViewRequest (request, response, uri, c, Context.getContext ().getRequestInputParameter ());
    }
  }

  /**
   * Init the context.
   * 
   * @param request the request
   * @param response the response
   * @param uri the current uri
   * @return Returns the context object
   */
  private Context preprocessRequest (HttpServletRequest request, HttpServletResponse response, String uri)
  {
    //init the context
    Context c = initContext (request, response, uri);
    // Order matters: the context is announced before the session is restored, and input parameters
    // are built only after both.
    Application.getApplication ().contextInitialized (Context.getContext ());

    //restore session scoping, session attributes and the user context object
    Application.getApplication ().sessionRestored (Context.getContext ().getScopes ().getSessionScope ());

    //user context ready for application object
    Context.getContext ().addDebugMessage ("using application class '" + Application.getApplication ().getClass () + "'");
    Context.getContext ().addDebugMessage ("Using view control base packages:");
    for (String packageName : Application.getApplication ().getViewControllerBasePackages ())
    {
      Context.getContext ().addDebugMessage (" -> '" + packageName + "'");
    }

    //init and set input parameters
    Map<String, Object[]> requestInputParameters = Application.getApplication ().initInputParameter ();

    // service() reads these parameters back from the Context to choose and run the request branch.
    Context.getContext ().setRequestInputParameter (requestInputParameters);

    //update ids
    if (Context.getContext ().isPartialRequest ())
    {
      Context.getContext ().addDebugMessage ("partial request");
      Context.getContext ().addDebugMessage ("updateIds: " + Context.getContext ().getUpdateIds ());
      Context.getContext ().addDebugMessage ("removeIds: " + Context.getContext ().getRemoveIds ());
    }
    return c;
  }

  /**
   * Process the new view.
   * 
   * @param request the request
   * @param response the response
   * @param uri the uri
   * @param c the context
   * @param requestInputParameters the parameters for this view
   */
  private void processViewRequest (HttpServletRequest request, HttpServletResponse response, String uri, Context c, Map<String, Object[]> requestInputParameters) throws ServletException, IOException
  {
    //resolve view controller
    ViewController rootView = null;
    try
    {
      rootView = resolveView (c, uri, requestInputParameters, request, response);

      //process lifecycle, with the view alias' parameters if resolveView set them
      rootView = processViewController (rootView, c, uri, Context.getContext ().getRequestInputParameter (), request, response);

      //save scopes
      saveScopes (rootView, request, c, uri);
    }
    catch (RuntimeException t)
    {
      //save scopes
      saveScopes (null, request, c, uri);
      // The scopes are saved with a null controller before rethrowing. This only flashes the flash
      // scope, because nothing is written to the session without a controller.
      throw t;
    }

    //write output
    Application.getApplication ().getViewParser ().write ((InternalElement) rootView.getRootElement (), response.getOutputStream (), response.getContentType ());
  }

  /**
   * Process ajax command requests.
   * 
   * @param request the request
   * @param response the response
   * @param uri the uri
   * @param c the context
   * @param requestInputParameters the parameters
   */
  private void processCommandRequest (HttpServletRequest request, HttpServletResponse response, String uri, Context c, Map<String, Object[]> requestInputParameters) throws ServletException, IOException
  {
    //command request
    HashMap<String, ElementProcessorCommand> elementProcessorCommands = (HashMap<String, ElementProcessorCommand>) Context.getContext ().getScopes ().getSessionAttributes ().get (ElementProcessorCommand.class
        .getName ());

    //session scope empty?
    if (elementProcessorCommands == null)
    {
      returnNotFound (request, response, uri, c, requestInputParameters);
      return;
    }

    //invoke command
    ElementProcessorCommand elementProcessorCommand = elementProcessorCommands.remove (Context.getContext ().getCommandId ());
    if (elementProcessorCommand == null)
    {
      //the ajax command doesn't exists
      returnNotFound (request, response, uri, c, requestInputParameters);
      return;
    }

    //process the command, the returning element ist the new document
    Element element = elementProcessorCommand.process ();
    if (element == null)
    {
      //no new document - return not found
      returnNotFound (request, response, uri, c, requestInputParameters);
      return;
    }

    //write document
    if (element instanceof ProxyElement)
    {
      // The view parser writes InternalElement, so a proxy is unwrapped to its real element before
      // the cast.
      element = ((ProxyElement) element).getRealElement ();
    }
    setPartialRequestResponseInfos (response);
    Application.getApplication ().getViewParser ().write ((InternalElement) element, response.getOutputStream (), response.getContentType ());
  }

  /**
   * Init the request.
   * 
   * @param request the request
   * @return Returns the relative uri of the request
   */
  private String initRequest (HttpServletRequest request)
  {
    String uri = request.getRequestURI ();
    uri = relativeUri (uri, request);

    //init context
    initContext ();
    // The Context is replaced for every request, and the URI is kept both before and after
    // delocalization. Everything later sees the delocalized form.
    Context.getContext ().setLocalizedRequestUri (uri);
    uri = Application.getApplication ().delocalizeUriAndInitContextLocale (uri);
    Context.getContext ().setDelocalizedRequestUri (uri);
    return uri;
  }

  /**
   * Return a controller to the view 'not found'.
   * 
   * @param request the request
   * @param response the response
   * @param uri the uri
   * @param c the context
   * @param requestInputParameters the parameters
   */
  private void returnNotFound (HttpServletRequest request, HttpServletResponse response, String uri, Context c, Map<String, Object[]> requestInputParameters) throws ServletException, IOException
  {
    ViewController notFoundViewController = processViewController (Application.getApplication ().getViewNotFoundViewController (), c, uri, requestInputParameters, request, response);
    Application.getApplication ().getViewParser ().write ((InternalElement) notFoundViewController.getRootElement (), response.getOutputStream (), response.getContentType ());
  }

  /**
   * Resolve the view for the uri.
   * 
   * @param c the context
   * @param uri the uri
   * @param parameters the parameters
   * @param request the request
   * @param response the response
   * @return the root view controller
   */
  private ViewController resolveView (Context c, String uri, Map<String, Object[]> parameters, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    //parameter might null
    if (parameters == null)
    {
      parameters = new HashMap<String, Object[]> ();
    }

    //calculate the last view's uri
    String lastViewUri = null;
    if (Context.getContext ().getLastView () != null && Context.getContext ().getLastView ().getViewFilename () != null)
    {
      lastViewUri = Context.getContext ().getLastView ().getViewFilename ();
    }

    //get view controller for the uri
    ViewController viewController = null;

    //check if there is a view alias
    ViewAlias viewAlias = Application.getApplication ().getViewAliasFor (lastViewUri, uri, parameters);
    if (viewAlias != null)
    {
      //check if access allowed
      if (Application.getApplication ().isAllowedToViewPage (null, uri) == false)
      {
        viewController = Application.getApplication ().getViewForbiddenViewController ();
      }
      else
      {
        //show the view alias' view controller
        viewController = viewAlias.getViewController ();
      }

      //use the view alias get parameters
      parameters = viewAlias.getGetParameters ();
      if (parameters == null)
      {
        parameters = new HashMap<String, Object[]> ();
      }

      Context.getContext ().setRequestInputParameter (parameters);
    }
    else
    {
      //get the view controller for the uri
      viewController = Application.getApplication ().getViewController (uri);

      //check if access allowed
      if (Application.getApplication ().isAllowedToViewPage (viewController, uri) == false)
      {
        viewController = Application.getApplication ().getViewForbiddenViewController ();
      }
    }
    return viewController;
  }

  /**
   * Process and render the root view controller
   * 
   * @param viewController the view controller
   * @param c the context
   * @param uri the uri
   * @param parameters the parameters
   * @param request the request
   * @param response the response
   * @return the view controller to render
   */
  private ViewController processViewController (ViewController viewController, Context c, String uri, Map<String, Object[]> parameters, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    try
    {
      //create/call the lifecycle object
      ViewControllerLifeCycleManager lifeCycle = new ViewControllerLifeCycleManager ();
      ViewController renderViewController = lifeCycle.processLifeCycle (parameters, uri, viewController, true);
      // saveScopes checks the controller that is rendered, so the flag from the resolved
      // controller has to be carried over to it, and to a redirect controller below.
      renderViewController.setNeedToSaveScopesToSession (viewController.needToSaveScopesToSession ());

      //is it the last view?
      @SuppressWarnings("rawtypes")
      HashMap historyParameters = parameters == null ? new HashMap () : new HashMap (parameters);
      Hashtable<String, ViewAlias> historyMap = (Hashtable<String, ViewAlias>) Context.getContext ().getScopes ().getSessionAttributes ().get (HISTORY_MAP);
      if (Context.getContext ().isRedirect ())
      {
        //redirect view controller
        ViewController redirectViewController = Context.getContext ().getRedirectViewController ();
        redirectViewController.setNeedToSaveScopesToSession (viewController.needToSaveScopesToSession ());

        //render view controller is the redirect view controller
        renderViewController = redirectViewController;
        // A redirect controller still in the CREATED phase has not run its lifecycle yet. It runs
        // here with no parameters and no uri, and with the final argument false rather than true.
        if (renderViewController.getLifeCycle ().getLifeCyclePhase ().equals (ViewControllerLifeCycle.LifeCyclePhase.CREATED))
        {
          //the root view must be processed, too!
          renderViewController = lifeCycle.processLifeCycle (null, null, renderViewController, false);
        }

        //save the history
        historyMap.put ("", new ViewAlias (viewController, historyParameters));
      }

      //get rid of the context path of the servlet
      StringBuffer completeUri = new StringBuffer (request.getRequestURI ());
      if (request.getQueryString () != null)
      {
        completeUri.append ("?").append (request.getQueryString ());
      }
      //add saved history entry
      historyMap.put (relativeUri (completeUri.toString (), request), new ViewAlias (renderViewController, historyParameters));

      if (renderViewController.getContentType () != null)
      {
        // A partial request later overrides this with text/xml in setPartialRequestResponseInfos.
        response.setContentType (renderViewController.getContentType ());
      }

      //defaults 
      setPartialRequestResponseInfos (response);
      // The status is set before any output is written.
      response.setStatus (renderViewController.getStatusCode ());

      return renderViewController;
    }
    catch (Exception e)
    {
      // Checked and runtime exceptions alike are wrapped, so callers only see RuntimeException
      // from here.
      throw new RuntimeException (e);
    }
  }

  /**
   * The default response-headers for partial requests.
   * 
   * @param response the response.
   */
  private void setPartialRequestResponseInfos (HttpServletResponse response)
  {
    //partial?
    if (Context.getContext ().isPartialRequest ())
    {
      //content type
      response.setContentType ("text/xml");
    }

    //update
    if (Context.getContext ().getUpdateIds ().isEmpty () == false)
    {
      List<String> updateIds = Context.getContext ().getUpdateIds ();
      // Comma-joined, matching the comma split applied to the incoming update-ids header.
      response.setHeader ("www.torleto.org-spec-1.0-update-ids", StringUtil.concateStrings (',', updateIds));
    }

    //remove
    if (Context.getContext ().getRemoveIds ().isEmpty () == false)
    {
      List<String> removeIds = Context.getContext ().getRemoveIds ();
      response.setHeader ("www.torleto.org-spec-1.0-remove-ids", StringUtil.concateStrings (',', removeIds));
    }
  }

  /**
   * Deliver a resource direct.
   * 
   * @param response the response
   * @param uri the uri
   */
  private void deliverFileDirectly (HttpServletResponse response, String uri) throws FileNotFoundException, IOException
  {
    Context.getContext ().addDebugMessage ("direct file delivery: " + uri);
    InputStream is = Application.getApplication ().getResourceInputStream (uri, this);
    if (is != null)
    { //stream it direct
      try
      {
        byte[] buffer = new byte[1024];
        int numBytes = is.read (buffer);
        while (numBytes != -1)
        {
          response.getOutputStream ().write (buffer, 0, numBytes);
          numBytes = is.read (buffer);
        }
      }
      finally
      {
        is.close ();
      }
    }
  }

  /**
   * Init the context.
   * 
   * @return returns the context
   */
  private Context initContext ()
  {
    //clear and create new Context object and init the Context object
    Context.setContext (Application.getApplication ().createContext ());
    Context c = Context.getContext ();
    c.setServlet (this);
    c.setServletContext (this.getServletContext ());
    c.setServletConfig (this.getServletConfig ());
    c.getScopes ().setApplicationScope (applicationScope);
    c.getScopes ().setApplicationAttributes (applicationAttributes);
    return c;
  }

  /**
   * Creates the UserContext and stores it in the context.
   */
  private void initUserContext ()
  {
    //create the user context
    Context.getContext ().setUserContext (Application.getApplication ().createUserContext ());
  }

  /**
   * Create a new session scope.
   * 
   * @param c the context
   */
  private void createSessionScope (Context c)
  {
    //session scoping
    Map<String, Object> sessionScope = new Hashtable<String, Object> ();

    //session attributes
    Map<String, Object> sessionAttributes = new Hashtable<String, Object> ();

    //debug
    Context.getContext ().addDebugMessage ("new session scope: " + sessionScope);

    //user context
    UserContext userContext = Application.getApplication ().createUserContext ();
    // The same UserContext object is held in the session attributes and in the Context.
    sessionAttributes.put (USER_CONTEXT, userContext);

    //init and set the history map
    Hashtable<String, ViewAlias> historyMap = new Hashtable<String, ViewAlias> ();
    sessionAttributes.put (HISTORY_MAP, historyMap);

    //store in context
    c.setUserContext (userContext);
    c.getScopes ().setSessionScope (sessionScope);
    c.getScopes ().setSessionAttributes (sessionAttributes);
  }

  /**
   * Restores the session scope from session.
   * 
   * @param session the session
   * @param c the context
   */
  private void restoreSessionScope (HttpSession session, Context c)
  {
    //session in the request context?
    if (session == null)
    {
      // Without a session, fresh scopes are created but not stored until saveScopes decides a
      // session is needed.
      createSessionScope (c);
      return;
    }

    //get scope of the current session
    Map<String, Object> sessionScope = (Map<String, Object>) session.getAttribute (SESSION_SCOPE);

    //get session attributes
    Map<String, Object> sessionAttributes = (Map<String, Object>) session.getAttribute (SESSION_ATTRIBUTES);

    //init default session scope, if not session scoping given
    if (sessionScope == null || sessionAttributes == null)
    {
      createSessionScope (c);
      return;
    }

    //debug
    Context.getContext ().addDebugMessage ("using session scope: " + sessionScope);

    //get and store the UserSession
    UserContext userSession = (UserContext) sessionAttributes.get (USER_CONTEXT);
    c.setUserContext (userSession);

    //store in context
    c.getScopes ().setSessionScope (sessionScope);
    c.getScopes ().setSessionAttributes (sessionAttributes);
  }

  /**
   * Save the session scope into the session.
   * 
   * @param session the session
   * @param c the context
   */
  private void saveSessionScope (HttpSession session, Context c)
  {
    session.setAttribute (SESSION_SCOPE, c.getScopes ().getSessionScope ());
    session.setAttribute (SESSION_ATTRIBUTES, c.getScopes ().getSessionAttributes ());
  }

  /**
   * Creates a new empty view scope.
   * 
   * @param c the context
   */
  private void createViewScope (Context c)
  {
    //default view scope
    Map<String, Object> viewScope = new Hashtable<String, Object> ();

    //default view attributes
    Map<String, Object> viewAttributes = new Hashtable<String, Object> ();

    //debug
    Context.getContext ().addDebugMessage ("new view scope: " + viewScope);
    c.getScopes ().setViewScope (viewScope);
    c.getScopes ().setViewAttributes (viewAttributes);
  }

  /**
   * Restores the view scope.
   * 
   * @param referer the referer
   * @param session the session
   * @param c the context
   * @param lastView the last view alias
   * @param uri the current uri
   */
  private void restoreViewScope (String referer, HttpSession session, Context c, ViewAlias lastView, String uri)
  {
    //session in the request context?
    if (session == null)
    {
      createViewScope (c);
      return;
    }

    //get scope for the referer, saved under its uri without the query string
    referer = referer.split ("\\?", 2) [0];
    Map<String, Object> viewScope = (Map<String, Object>) session.getAttribute (referer + "|" + VIEW_SCOPE);

    //get session attributes
    Map<String, Object> viewAttributes = (Map<String, Object>) session.getAttribute (referer + "|" + VIEW_ATTRIBUTES);

    //init default view scope, if no scoping given or different view-uris
    if (viewScope == null || viewAttributes == null || lastView == null || lastView.getViewFilename ().equals (uri) == false || lastView.getViewController () == null)
    {
      createViewScope (c);
      return;
    }

    //debug
    Context.getContext ().addDebugMessage ("using view scope: " + viewScope);

    //store in context
    c.getScopes ().setViewScope (viewScope);
    c.getScopes ().setViewAttributes (viewAttributes);
  }

  /**
   * Save the view scope.
   * 
   * @param uri the uri of the navigation
   * @param session the session
   * @param c the context
   */
  private void saveViewScope (String uri, HttpSession session, Context c)
  {
    //add scope to the session
    session.setAttribute (uri + "|" + VIEW_SCOPE, c.getScopes ().getViewScope ());
    session.setAttribute (uri + "|" + VIEW_ATTRIBUTES, c.getScopes ().getViewAttributes ());
  }

  /**
   * Restore the flash scope.
   * 
   * @param referer the referer of the request
   * @param session the session
   * @param c the context
   */
  private void restoreFlashScope (String referer, HttpSession session, Context c)
  {
    Map<String, Object> flashScopePrevious = null;
    Map<String, Object> flashAttributesPrevious = null;
    //init flash scope, if no request scoping given or different view-uris
    if (session == null)
    {
      Context.getContext ().addDebugMessage ("no previous flash scope");
    }
    else
    {
      //get scope for the referer / previous uri
      flashScopePrevious = (Map<String, Object>) session.getAttribute (referer + "|" + FLASH_SCOPE);

      //get session attributes
      flashAttributesPrevious = (Map<String, Object>) session.getAttribute (referer + "|" + FLASH_ATTRIBUTES);

      //redirect requests
      if (flashScopePrevious == null && referer.contains ("?"))
      {
        //try next
        referer = referer.substring (0, referer.indexOf ("?"));
        flashScopePrevious = (Map<String, Object>) session.getAttribute (referer + "|" + FLASH_SCOPE);
        flashAttributesPrevious = (Map<String, Object>) session.getAttribute (referer + "|" + FLASH_ATTRIBUTES);
      }

      //debug
      if (flashScopePrevious == null)
      {
        Context.getContext ().addDebugMessage ("no previous flash scope");
      }
      else
      {
        Context.getContext ().addDebugMessage ("using previous flash scope: " + flashScopePrevious);
      }
    }

    //init flash scope
    FlashMap<String, Object> flashScope = new FlashMap<String, Object> (flashScopePrevious);
    FlashMap<String, Object> flashAttributes = new FlashMap<String, Object> (flashAttributesPrevious);
    c.getScopes ().setFlashScope (flashScope);
    c.getScopes ().setFlashAttributes (flashAttributes);
  }

  /**
   * Save the flash scope.
   * 
   * @param session the session
   * @param request the request
   * @param c the context
   * @param uri the uri.
   */
  private void saveFlashScope (HttpSession session, HttpServletRequest request, Context c, String uri)
  {
    //save scope
    StringBuffer completeUri = new StringBuffer (uri);
    session.setAttribute (relativeUri (completeUri.toString (), request) + "|" + FLASH_SCOPE, c.getScopes ().getFlashScope ());
    session.setAttribute (relativeUri (completeUri.toString (), request) + "|" + FLASH_ATTRIBUTES, c.getScopes ().getFlashAttributes ());

    //add query string - if set
    if (request.getQueryString () != null)
    {
      completeUri.append ("?").append (request.getQueryString ());

      //save scope again - this time inclusive query-string
      session.setAttribute (relativeUri (completeUri.toString (), request) + "|" + FLASH_SCOPE, c.getScopes ().getFlashScope ());
      session.setAttribute (relativeUri (completeUri.toString (), request) + "|" + FLASH_ATTRIBUTES, c.getScopes ().getFlashAttributes ());
    }

    //base-saving with out uri for redirect-requests (if no referer given)
    session.setAttribute ("|" + FLASH_SCOPE, c.getScopes ().getFlashScope ());
    session.setAttribute ("|" + FLASH_ATTRIBUTES, c.getScopes ().getFlashAttributes ());
  }

  /**
   * Create a new session.
   * 
   * @param request the request
   * @param c the context
   * @return returns the session
   */
  private HttpSession createSession (HttpServletRequest request, Context c)
  {
    //session not given already?
    HttpSession session = request.getSession (false);
    if (session == null)
    {
      // getSession() with no argument creates the session. The application timeout, in seconds, is
      // applied only to newly created sessions.
      session = request.getSession ();

      //init the timeout of the application for it
      int sessionTimeout = Application.getApplication ().getSessionTimeout ();

      //new session 
      c.addDebugMessage ("session created with timeout: " + sessionTimeout);
      session.setMaxInactiveInterval (sessionTimeout);
    }
    return session;
  }

  /**
   * Save the scopes.
   * 
   * @param viewController the view controller
   * @param request the request
   * @param c the context
   * @param uri the uri.
   */
  private void saveScopes (ViewController viewController, HttpServletRequest request, Context c, String uri)
  {
    //clear old flash scope - except for redirects
    if (viewController instanceof RedirectViewXhtmlController == false)
    {
      clearNextFlashScope ();
    }

    //save session and view scopes
    HttpSession session = null;
    // An HttpSession is created only when the rendered controller asks for scopes to be saved.
    // Pages that don't ask never open a session, and their scope changes are not kept.
    if (viewController != null && viewController.needToSaveScopesToSession ())
    {
      session = createSession (request, c);

      //save scopes into session
      saveSessionScope (session, c);
      saveViewScope (uri, session, c);

      String completeUri = request.getRequestURI ();
      if (viewController instanceof RedirectViewXhtmlController && viewController.getStatusCode () == HttpServletResponse.SC_TEMPORARY_REDIRECT)
      {
        // For a server redirect the flash scope is stored under the current referer's key, since
        // the browser repeats the request with that same referer. After a client redirect the
        // browser sends the redirect page's own uri as referer, the key used otherwise.
        completeUri = initReferer (request);
      }
      saveFlashScope (session, request, c, completeUri);
    }
  }

  /**
   * Restores the request scope.
   * 
   * @param request the request
   * @param response the response
   * @param uri the uri
   * @return returns the context
   */
  private Context initContext (HttpServletRequest request, HttpServletResponse response, String uri)
  {
    Context c = Context.getContext ();
    c.setHttpServletRequest (request);
    c.setHttpServletResponse (response);

    //referer
    String referer = initReferer (request);

    //update-id and remove-id are send?
    initUpdateAndRemoveIDs (request, c);

    //ajax command id is send?
    initCommandID (request, c);

    //request scoping
    initRequestScope (c);

    //restore session scoping, session attributes and the user context object
    HttpSession session = request.getSession (false);
    restoreSessionScope (session, c);

    //find the last view's controller
    ViewAlias lastView = initLastViewFromSessionAttributes (c, referer);

    //restore the view scope
    restoreViewScope (referer, session, c, lastView, uri);

    //restore the flash scope
    restoreFlashScope (referer, session, c);

    //log
    if (session != null)
    {
      c.addDebugMessage ("using session: " + session.getId () + " with timeout " + session.getMaxInactiveInterval () + " seconds");
    }
    else
    {
      c.addDebugMessage ("no session before request");
    }
    return c;
  }

  /**
   * Init the referer.
   * 
   * @param request the request
   * @return the referer's uri
   */
  private String initReferer (HttpServletRequest request)
  {
    String referer = request.getHeader ("referer");
    Context.getContext ().addDebugMessage ("referer: " + referer);
    if (referer == null)
    {
      referer = "";
    }
    else
    {
      referer = relativeRefererUri (referer, request);
    }
    Context.getContext ().addDebugMessage ("relative referer: " + referer);
    return referer;
  }

  /**
   * Init the request scope.
   * 
   * @param c the context
   */
  private void initRequestScope (Context c)
  {
    //default request scope
    c.getScopes ().setRequestScope (new HashMap<String, Object> ());
    c.getScopes ().setRequestAttributes (new HashMap<String, Object> ());

    //debug
    Context.getContext ().addDebugMessage ("new request scope: " + c.getScopes ().getRequestScope ());
  }

  /**
   * Init update and remove infos.
   * 
   * @param request the request
   * @param c the context
   */
  private void initUpdateAndRemoveIDs (HttpServletRequest request, Context c)
  {
    //partial request
    if (request.getHeader ("www.torleto.org-spec-1.0-partial-request") != null)
    {
      c.setPartialRequest (true);
    }

    //ajax request
    String ajaxIdsHeader = request.getHeader ("www.torleto.org-spec-1.0-update-ids");
    if (ajaxIdsHeader != null)
    {
      //the update-id is comma-separated
      String[] ajaxIds = ajaxIdsHeader.split (",");
      List<String> listAjaxIds = new LinkedList<String> ();
      for (String id : ajaxIds)
      {
        listAjaxIds.add (id.trim ());
      }
      //is a partial-request if ajax update ids
      c.setUpdateIds (listAjaxIds);
      c.setPartialRequest (true);
    }
    else
    {
      //just an empty list if other client sends partial requests!
      c.setUpdateIds (new LinkedList<String> ());
    }

    //add always the remove - will be filled during the render-phase of the current request
    List<String> removeIds = new ArrayList<String> ();
    c.setRemoveIds (removeIds);
  }

  /**
   * Init command id.
   * 
   * @param request the request
   * @param c the context
   */
  private void initCommandID (HttpServletRequest request, Context c)
  {
    String commandId = request.getHeader ("www.torleto.org-spec-1.0-command-id");
    // Only the header's presence makes this a command request. Its value is used as the key into
    // the session's command map.
    if (commandId != null)
    {
      //command request
      c.setCommandRequest (true);
      c.setCommandId (commandId);
    }
  }

  /**
   * Clear next flash-scope.
   */
  @SuppressWarnings ("rawtypes")
  private void clearNextFlashScope ()
  {
    ((FlashMap) Context.getContext ().getScopes ().getFlashScope ()).flash ();
    ((FlashMap) Context.getContext ().getScopes ().getFlashAttributes ()).flash ();
  }

  /**
   * Init last view from session attributes
   * 
   * @param c the context
   * @param referer the referer
   * @return the last view alias or null
   */
  @SuppressWarnings ("rawtypes")
  private ViewAlias initLastViewFromSessionAttributes (Context c, String referer)
  {
    if (Context.getContext ().getScopes ().getSessionAttributes () == null)
    {
      return null;
    }
    Hashtable<String, ViewAlias> historyMap = (Hashtable<String, ViewAlias>) Context.getContext ().getScopes ().getSessionAttributes ().get (HISTORY_MAP);
    if (historyMap == null)
    {
      return null;
    }
    // The referer is "" when no header was sent, which is the key written for redirects.
    ViewAlias lastView = historyMap.get (referer);
    c.setLastView (lastView);
    return lastView;
  }

  /**
   * Create relative uri.
   * 
   * @param uri the absolute uri containing the base path of the servlet
   * @param request the request
   * @return returns the relative uri - relative to the context root of this servlet
   */
  private String relativeUri (String uri, HttpServletRequest request)
  {
    //get rid of the context path of the servlet
    String contextPath = request.getContextPath ();
    // A root context has the context path "", which every uri starts with, so nothing is stripped.
    // For example, "/app/shop/list.xhtml" with "/app" gives "shop/list.xhtml", and "/app/" gives
    // "".
    if (uri.startsWith (contextPath))
    {
      uri = uri.substring (contextPath.length ());
    }

    //remove leading (first) slash
    if (uri.startsWith ("/"))
    {
      // A bare "/" becomes the empty string instead of being cut past its end.
      if (uri.length () > 1)
      {
        uri = uri.substring (1);
      }
      else
      {
        uri = "";
      }
    }
    return uri;
  }

  /**
   * Create relative uri.
   * 
   * @param referer the referer
   * @param request the request
   * @return returns the relative uri - relative to the context root of this servlet
   */
  private String relativeRefererUri (String referer, HttpServletRequest request)
  {
    //get rid of the context path of the servlet
    String contextPath = request.getContextPath ();

    //parse the referer
    URI refererUri;
    URI requestUri;
    try
    {
      refererUri = new URI (referer);
      requestUri = new URI (request.getRequestURL ().toString ());
    }
    catch (URISyntaxException e)
    {
      // A referer header that is not a valid URI makes the whole request fail.
      throw new RuntimeException (e);
    }

    //check
    if (StringUtil.compare (refererUri.getScheme (), requestUri.getScheme ()) == false ||
        StringUtil.compare (refererUri.getUserInfo (), requestUri.getUserInfo ()) == false ||
        StringUtil.compare (refererUri.getHost (), requestUri.getHost ()) == false ||
        refererUri.getPort () != requestUri.getPort ())
    {
      return referer;
    }

    //create rel url
    String relativeReferer = StringUtil.concateStrings (null, refererUri.getPath (), "?", refererUri.getQuery (), refererUri.getFragment ());

    //remove traling ?
    if (relativeReferer.endsWith ("?"))
    {
      relativeReferer = relativeReferer.substring (0, relativeReferer.length () - 1);
    }

    //check
    if (relativeReferer.startsWith (contextPath) == false)
    {
      // A same-host referer outside this servlet's context path is also returned in its original
      // absolute form.
      return referer;
    }

    //remove context path
    relativeReferer = relativeReferer.substring (contextPath.length ());

    //remove leading (first) slash
    if (relativeReferer.startsWith ("/"))
    {
      // As in relativeUri, a referer of just the context root becomes "".
      if (relativeReferer.length () > 1)
      {
        relativeReferer = relativeReferer.substring (1);
      }
      else
      {
        relativeReferer = "";
      }
    }
    return relativeReferer;
  }
}
