package org.torleto.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.torleto.framework.dom.ViewParserDom;
import org.torleto.framework.fileupload.adapter.FileUpload;
import org.torleto.framework.logging.Log;
import org.torleto.framework.resources.ResourceResolver;
import org.torleto.framework.util.adapter.AdapterFinder;
import org.torleto.framework.util.text.StringUtil;
import org.torleto.framework.util.text.StringUtils;
import org.torleto.framework.webroot.jsxpframework.components.ErrorXhtmlController;

/**
 * The application base class is the core of a JSXP web application. All configuration of an application are defined
 * here. Extending this class and overwriting the methods allows to modify the behavior of the application and also to
 * implement further application features.
 * 
 * @see org.torleto.framework.ViewController
 * @see org.torleto.framework.Context
 */
public class Application implements ResourceResolver, ViewControllerLifeCycleExceptionHandler {

    /** the base package containing all view controllers */
    protected static final String VIEW_CONTROL_BASE_PACKAGE = "org.torleto.framework.ViewControllerBasePackage";

    /** list of supported locales */
    protected static final String SUPPORTED_LOCALES = "org.torleto.framework.SupportedLocales";

    /** the project stage which is loaded from the application deployment descriptor */
    protected static final String PROJECT_STAGE_NAME = "org.torleto.framework.projectStage";

    /**
     * comma-separated list of regular expressions of files ({@link Application#isDirectDeliveryAllowed(String)})
     */
    protected static final String DIRECT_DELIVERY_ALLOWED_FILE_REGULAR_EXPRESSIONS =
            "org.torleto.framework.directDeliveryAllowedFileRegExpressions";

    /**
     * comma-separated list of regular expressions of files ({@link Application#isDirectDeliveryAllowed(String)})
     */
    protected static final String DIRECT_DELIVERY_DENIED_FILE_REGULAR_EXPRESSIONS =
            "org.torleto.framework.directDeliveryDeniedFileRegExpressions";

    protected static final String FILE_UPLOAD_ADAPTER = "org.torleto.framework.fileUploadAdapter";

    private static final String VIEW_CONTROL_SUFFIX = "Controller";

    private static final String GENERATED_SUFFIX = "Generated";

    /** the application instance */
    private static Application app = new Application();

    /** the view parser following W3C DOM */
    private ViewParser viewParser = new ViewParserDom();

    private String[] basePackages = null;

    private List<Locale> locales = null;

    private ProjectStage projectStage = null;

    /** list of path to files which are provided directly by the web server rather than JSXP */
    private LinkedList<String> directDeliveryAllowedFileRegExpressions = null;

    private LinkedList<String> directDeliveryDeniedFileRegExpressions = null;

    protected Application() {
    }

    /**
     * Gets the application object implemented for the current web project. There is only one instance.
     * 
     * @param <T> the type of the application
     * @return the application instance actually running on the server.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Application> T getApplication() {
        return (T) app;
    }

    static void setApplication(Application application) {
        app = application;
    }

    /**
     * Returns the list of regular expressions for URLs which are accessible without the JSXP framework but which are
     * directly accessible by the web server. In contrast to the {@link Application#getDirectDeliveryDeniedList()}
     * result, the files returned by this method are directly accessed by the web server.
     * 
     * @return a list of regular expression for file URIs which are directly passed to
     *         {@link Application#isDirectDeliveryAllowed(String)}.
     */
    protected List<String> getDirectDeliveryAllowedList() {
        return directDeliveryAllowedFileRegExpressions;
    }

    /**
     * Returns the list of regular expressions for URLs which are forbidden without the JSXP framework but which are NOT
     * directly accessible by the web server. In contrast to the {@link Application#getDirectDeliveryAllowedList()}
     * result, the files returned by this method are not directly accessed by the web server.
     * 
     * @return a list of regular expression for file URIs which are directly passed to
     *         {@link Application#isDirectDeliveryAllowed(String)}.
     */
    protected List<String> getDirectDeliveryDeniedList() {
        return directDeliveryDeniedFileRegExpressions;
    }

    public boolean isAllowedToViewPage(ViewController view, String uri) {
        return Context.getContext().getUserContext().isAllowedToViewPage(view, uri);
    }

    /**
     * Returns whether the given uri is delivered by the web server directly or not. When <tt>true</tt> all files for
     * the given URI will not be parsed by JSXP but delivered directly by the web server.<br />
     * You have to implement here, i.e. to return <tt>true</tt>, for all file URIs that should be delivered by the web
     * server rather than processed by JSXP (e. g. images, CSS or JavaScript files).<br />
     * This is done by <tt>org.torleto.framework.directDeliveryAllowedFileRegExpressions</tt> or
     * <tt>org.torleto.framework.directDeliveryDeniedFileRegExpressions</tt> parameters whose values fits to a pattern list
     * of comma separated URI patterns which are passed to {@link String#matches(String)}. If
     * <tt>org.torleto.framework.directDeliveryAllowedFileRegExpressions</tt> is not defined by deployment descriptor, all
     * files with following file types will be directly delivered: *.css, *.js, *.jpg, *.jpeg, *.gif, *.png
     * 
     * @param url
     *            The URL which should be checked.
     * @return <tt>True</tt> when the URL should be directly delivered by the web server, otherwise false.
     */
    protected final boolean isDirectDeliveryAllowed(String url) {
        if (url == null) {
            return false;
        }
        List<String> directDeliveryDeniedPatterns = getDirectDeliveryDeniedList();
        if (directDeliveryDeniedPatterns != null) {
            for (String deny : directDeliveryDeniedPatterns) {
                if (deny != null && (deny.equals(url) || url.matches(deny))) {
                    return false;
                }
            }
        }
        List<String> directDeliveryAllowedPatterns = getDirectDeliveryAllowedList();
        if (directDeliveryAllowedPatterns != null) {
            for (String allow : directDeliveryAllowedPatterns) {
                if (allow != null && (allow.equals(url) || url.matches(allow))) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * initialization method called for each application initialization. The initialized objects are not only related to
     * a single request but to the whole application.
     */
    public void initialize() {
        // init allow/deny lists for direct delivery
        directDeliveryAllowedFileRegExpressions = new LinkedList<String>();
        String directDeliveryAllowedFileRegExpressionsString =
                getParameter(DIRECT_DELIVERY_ALLOWED_FILE_REGULAR_EXPRESSIONS, null);
        if (directDeliveryAllowedFileRegExpressionsString != null) {
            String[] directDeliveryAllowedFileRegExpressionsStrings =
                    directDeliveryAllowedFileRegExpressionsString.split(",");
            for (int i = 0; i < directDeliveryAllowedFileRegExpressionsStrings.length; i++) {
                directDeliveryAllowedFileRegExpressionsStrings[i] = directDeliveryAllowedFileRegExpressionsStrings[i].trim();
                directDeliveryAllowedFileRegExpressions.add(directDeliveryAllowedFileRegExpressionsStrings[i]);
            }
        } else {
            directDeliveryAllowedFileRegExpressions.add(".*\\.css");
            directDeliveryAllowedFileRegExpressions.add(".*\\.js");
            directDeliveryAllowedFileRegExpressions.add(".*\\.jpg");
            directDeliveryAllowedFileRegExpressions.add(".*\\.jpeg");
            directDeliveryAllowedFileRegExpressions.add(".*\\.gif");
            directDeliveryAllowedFileRegExpressions.add(".*\\.png");
        }
        String directDeliveryDeniedFileRegExpressionsString =
                getParameter(DIRECT_DELIVERY_DENIED_FILE_REGULAR_EXPRESSIONS, null);
        if (directDeliveryDeniedFileRegExpressionsString != null) {
            directDeliveryDeniedFileRegExpressions = new LinkedList<String>();
            String[] directDeliveryDeniedFileRegExpressionsStrings = directDeliveryDeniedFileRegExpressionsString.split(",");
            for (int i = 0; i < directDeliveryDeniedFileRegExpressionsStrings.length; i++) {
                directDeliveryDeniedFileRegExpressionsStrings[i] = directDeliveryDeniedFileRegExpressionsStrings[i].trim();
                directDeliveryDeniedFileRegExpressions.add(directDeliveryDeniedFileRegExpressionsStrings[i]);
            }
        }

        // init view control base package
        String basePackageName = getParameter(VIEW_CONTROL_BASE_PACKAGE, "");
        basePackages = basePackageName.split(",");
        for (int i = 0; i < basePackages.length; i++) {
            basePackages[i] = basePackages[i].trim();
        }

        // init project stage
        String projectStageName = getParameter(PROJECT_STAGE_NAME, "development");
        projectStage = createProjectStage(projectStageName);
    }

    public ViewAlias getViewAliasFor(String sourcePath, String targetPath, Map<String, Object[]> parameter) {
        return null;
    }

    public int getSessionTimeout() {
        return 300;
    }

    /**
     * Returns a package name or a list of comma-separated package names where view controllers are located, e.g.
     * "app.generated.". By default, the application returns the value of the package name defined in the application
     * deployment descriptor under the initialization parameter org.torleto.framework.ViewControllerBasePackage. A
     * comma-separated list could be used if different sets of view controllers are to be uses, e.g. to support a
     * portlet and web application with one implementation.
     * 
     * @return the base package for view controllers; as default, root
     */
    public String[] getViewControllerBasePackages() {
        Log.info(this, StringUtils.combine("using base packages: ", StringUtils.arrayAsString(basePackages)));
        return basePackages;
    }

    /**
     * Returns the view parser implementation to be used for parsing the output of a view controller. By default, a W3C
     * DOM-based parser is used.
     * 
     * @return the view parser
     */
    public ViewParser getViewParser() {
        return viewParser;
    }

    protected ProjectStage createProjectStage(String name) {
        ProjectStage projectStage = new ProjectStage(name);
        if (name.equals("production")) {
            projectStage.setUseDebugMessagesViewController(false);
            projectStage.setUseDeveloperWarningsViewController(false);
            projectStage.setUseScopeMessagesViewController(false);
        } else if (name.equals("development")) {
            projectStage.setUseDebugMessagesViewController(true);
            projectStage.setUseDeveloperWarningsViewController(true);
            projectStage.setUseScopeMessagesViewController(true);
        }
        return projectStage;
    }

    public ProjectStage getProjectStage() {
        return projectStage;
    }

    /**
     * Returns the view controller template implementation.
     * 
     * @return the view controller which is used as template; by default null.
     */
    protected ViewController getTemplate() {
        return null;
    }

    /**
     * Returns the last-modified-timestamp of a resource. First, the context root folder is searched, then the file
     * system and the classpath are used. Especially in desktop applications this allows to keep templates in folders
     * encapsulated in jars.
     */
    public long getResourceModifiedTimeStamp(String uri, Object objectForClassLoader) {
        long modifiedTimeStamp = getResourceModifiedTimeStamp(uri, objectForClassLoader, true);
        if (modifiedTimeStamp == 0) {
            modifiedTimeStamp = getResourceModifiedTimeStamp(uri, objectForClassLoader, false);
            if (modifiedTimeStamp == 0) {
                modifiedTimeStamp = getResourceModifiedTimeStampFile(uri, objectForClassLoader, true);
                if (modifiedTimeStamp == 0) {
                    modifiedTimeStamp = getResourceModifiedTimeStampFile(uri, objectForClassLoader, false);
                }
            }
        }
        return modifiedTimeStamp;
    }

    private long getResourceModifiedTimeStamp(String uri, Object objectForClassLoader, boolean translateUri) {
        if (translateUri) {
            uri = localizeUri(uri);
        }
        File f = new File(Context.getContext().getServletContext().getRealPath(uri));
        if (f != null && f.exists() && f.isFile()) {
            return f.lastModified();
        }
        return 0;
    }

    private long getResourceModifiedTimeStampFile(String uri, Object objectForClassLoader, boolean translateUri) {
        if (translateUri) {
            uri = localizeUri(uri);
        }
        // try filesystem
        File f = new File(uri);
        if (f != null && f.exists() && f.isFile()) {
            return f.lastModified();
        }
        // try classpath
        URL url = objectForClassLoader.getClass().getClassLoader().getResource(uri);
        if (url != null) {
            f = new File(url.getFile());
            return f.lastModified();
        }
        return 0;
    }

    /**
     * Returns the view controller for a page request. The path "/products" expects the full-qualified view controller
     * class name "com.company.appName.Products" (default package and controller suffix not counting).
     * 
     * @param uri
     *            The path below the application or entry servlet.
     * @return The view control instance for the request path.
     */
    public ViewController getViewController(String uri) {
        ViewController viewController = resolveViewController(uri, true);
        if (viewController == null) {
            viewController = resolveViewController(uri, false);
        }
        if (viewController == null) {
            // test uri + "index.xhtml" (this may lead to templates = non view controllers)
            String uriIndexXHtml = StringUtils.combine("/", true, new Object[] { uri, "index.xhtml" });
            viewController = resolveViewController(uriIndexXHtml, true);
            if (viewController == null) {
                viewController = resolveViewController(uriIndexXHtml, false);
            }
            if (viewController == null) {
                // test uri + "index.html" (this may lead to templates = non view controllers)
                String uriIndexHtml = StringUtils.combine("/", true, new Object[] { uri, "index.html" });
                viewController = resolveViewController(uriIndexHtml, true);
                if (viewController == null) {
                    viewController = resolveViewController(uriIndexHtml, false);
                }
                if (viewController == null) {
                    // no view for the given URI was found
                    return Application.getApplication().getViewNotFoundViewController();
                }
            }
            // course correction: we found but index; redirect with trailing "/" to
            // - avoid unifying of identical templates for "index" and "/"
            // - get valid URL in the client's URL field
            // NOTE this is NOT done for uri == "".
            if (!uri.isEmpty() && !uri.endsWith("/")) {
                Context.getContext().redirect(uri + "/", false, Context.getContext().getRequestInputParameter());
            }
        }
        return viewController;
    }

    /**
     * Resolves the uri to a view controller (class). If translateUri is set, the uri is localized first.
     * 
     * @see Application#getViewController(String)
     */
    protected ViewController resolveViewController(String uri, boolean translateUri) {

        if (translateUri) {
            // get view controller based on locale
            uri = localizeUri(uri);
        }
        String packageName = ".";
        String className = uri;
        // translate path to Java package
        if (uri.indexOf("/") != -1) {
            packageName = "." + uri.substring(0, uri.lastIndexOf("/")) + ".";
            packageName = StringUtil.getJavaPackageName(packageName);
            className = uri.substring(uri.lastIndexOf("/") + 1);
        }
        packageName = packageName.replaceAll("/", ".");
        className = StringUtil.getJavaClassName(className) + VIEW_CONTROL_SUFFIX;

        try {
            // try to get a plain or generated view control class
            Class<? extends ViewController> viewControllerClass =
                    getViewControllerClassForName(packageName, className, GENERATED_SUFFIX);
            if (translateUri && viewControllerClass.getName().endsWith(GENERATED_SUFFIX)) {
                return null;
            }
            if (viewControllerClass == null) {
                throw new RuntimeException("no view control class for view '" + uri + "' found");
            }
            return viewControllerClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("view control instantiation failed for view '" + uri + "'", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("could not access view control class for view '" + uri + "'", e);
        } catch (ClassNotFoundException e) {
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends ViewController> getViewControllerClassForName(String packageName, String className,
            String generatedSuffix) throws ClassNotFoundException {
        // try to get a non-generated view controller class explicitly
        for (String basePackage : getApplication().getViewControllerBasePackages()) {
            try {
                return (Class<? extends ViewController>) Class.forName(basePackage + packageName + className);
            } catch (ClassNotFoundException e) {
                ; // void
            }
        }

        // try to get a generated view controller class
        for (String basePackage : getApplication().getViewControllerBasePackages()) {
            try {
                return (Class<? extends ViewController>) Class.forName(basePackage + packageName + className
                        + generatedSuffix);
            } catch (ClassNotFoundException e) {
                ; // void
            }
        }
        throw new ClassNotFoundException("Could not find class \"" + className
                + "\" in any of the given base packages. " + "(package=" + packageName + ", generated suffix="
                + generatedSuffix + ")");
    }

    /**
     * Returns the input stream for a resource. The localized and then the plain uri are looked up in the servlet
     * context first, then as file and via classpath (e. g. in a JAR file). If not found, null is returned.
     */
    public InputStream getResourceInputStream(String uri, Object objectForClassLoader) {

        // try localized uri in servlet context
        InputStream is = getResourceInputStream(uri, objectForClassLoader, true);
        // try plain uri in servlet context
        if (is == null) {
            is = getResourceInputStream(uri, objectForClassLoader, false);

            if (is == null) {
                // try localized uri as file or on classpath
                is = getResourceInputStreamFile(uri, objectForClassLoader, true);
                // try plain uri as file or on classpath
                if (is == null) {
                    is = getResourceInputStreamFile(uri, objectForClassLoader, false);
                }
            }
        }
        return is;
    }

    private InputStream getResourceInputStream(String uri, Object objectForClassLoader, boolean translateUri) {
        if (translateUri) {
            uri = localizeUri(uri);
        }
        InputStream is = null;
        try {
            is = Context.getContext().getServletContext().getResourceAsStream(uri.startsWith("/") ? uri : "/" + uri);
        } catch (Throwable t) {
            ;
        }
        return is;
    }

    private InputStream getResourceInputStreamFile(String uri, Object objectForClassLoader, boolean translateUri) {
        if (translateUri) {
            uri = localizeUri(uri);
        }
        // try filesystem
        File f = new File(uri);
        if (f != null && f.exists() && f.isFile()) {
            InputStream is = null;
            try {
                is = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                ; // void
            }
            if (is != null) {
                return is;
            }
        }
        // try resources on classpath (can be inside a jar file)
        return objectForClassLoader.getClass().getClassLoader().getResourceAsStream(uri);
    }

    protected String localizeUri(String uri) {
        Locale locale = Context.getContext().getCurrentLocale();
        if (!locale.equals(getDefaultApplicationLocale())) {
            // a uri without a slash, such as "", lies in the root folder
            String rootPath = "";
            int slashIndex = uri.lastIndexOf("/");
            if (slashIndex > -1) {
                rootPath = uri.substring(0, slashIndex);
            }
            uri = uri.substring(slashIndex + 1);
            uri = StringUtils.combine("/", true, new Object[] { rootPath, StringUtil.getJavaPackageName(locale.toString()), uri });
        }
        return uri;
    }

    /**
     * Removes locale prefix and modifies the context locale.
     */
    public String delocalizeUriAndInitContextLocale(String uri) {
        List<Locale> supportedLocales = getApplication().getSupportedApplicationLocales();
        for (Locale l : supportedLocales) {
            String rootPath = uri;
            int slashIndex = rootPath.lastIndexOf("/");
            slashIndex = rootPath.lastIndexOf("/", slashIndex - 1);
            if (slashIndex > -1) {
                rootPath = rootPath.substring(0, slashIndex);
            }
            String lastUriPart = uri.substring(slashIndex + 1);
            // locale: "xx/..."
            if (lastUriPart.startsWith(l.toString() + "/")) {
                Context.getContext().setRequestLocale(l);
                uri = StringUtils.combine("/", true, new Object[] { rootPath, lastUriPart.substring(lastUriPart.indexOf("/")) });
                break;
            }
        }
        return uri;
    }

    public ViewController getViewNotFoundViewController() {
        return new ErrorXhtmlController(HttpServletResponse.SC_NOT_FOUND, "Page not found", "The page you requested was not found on this server.");
    }

    public ViewController getViewForbiddenViewController() {
        return new ErrorXhtmlController(HttpServletResponse.SC_FORBIDDEN, "Forbidden", "You are not allowed to view the page you requested.");
    }

    /**
     * The default application locale indicates the application language if the application is not supporting multiple
     * languages.
     * 
     * @return the default application language, which is used as fallback for all other supported application locales.
     *         Must not be null. By default, the server's default locale is used.
     * @see Application#getSupportedApplicationLocales()
     */
    public Locale getDefaultApplicationLocale() {
        return Locale.getDefault();
    }

    /**
     * For services which help with localized texts, one or more locales can be defined. If only one locale is defined,
     * the content of the page will be translated during parsing. If more than one language is supported, the view
     * controllers directory will be expanded for each language. The language of the current session is stored in the
     * session context and passed to the DOM tree as language attribute of the HTML tag.<br />
     * Example: For supported locales "en", "zh", the starting page /index is handled by /app/Index.java in English and
     * /app/zh/Index.java in Chinese, whereby the Chinese starting page is only rendered when the current language is
     * set to "zh".
     * 
     * @return a list of supported application locales including the default application locale.
     */
    protected synchronized List<Locale> getSupportedApplicationLocales() {
        if (locales == null) {
            locales = new ArrayList<Locale>(1);
            locales.add(getDefaultApplicationLocale());

            String localeString = getParameter(SUPPORTED_LOCALES, "");
            String[] localeStrings = localeString.split(",");
            for (int i = 0; i < localeStrings.length; i++) {
                localeStrings[i] = localeStrings[i].trim();
                Locale locale = new Locale(localeStrings[i]);
                if (!locales.contains(locale)) {
                    locales.add(locale);
                }
            }
        }
        return locales;
    }

    /**
     * The user session is logically contained in the user context. This object is restored at the beginning and stored
     * at the end of a request. Pay attention to all variables passed with g/setVariableWithSessionLifeTime in the
     * corresponding view controller's prepare method to make them stored later on.
     */
    protected UserContext createUserContext() {
        return new UserContext();
    }

    /**
     * The context is application-wide and must not contain variables associated to a user session. This object is
     * applied newly for each request. If it is necessary to modify the behavior of the application or provide additional
     * functions, the method and its return value can be overwritten (the returned subclass must override Context). The
     * current context instance can only be obtained by the static method Context.getContext().
     * 
     * @return application context object
     */
    protected Context createContext() {
        return new Context();
    }

    /**
     * Returns the default character encoding to be used if not defined in each document type declaration. The
     * encodedness is to place in the response header, the document type to place in the DOM and serializer.
     * 
     * @return the application's default character encoding e. g. "UTF-8"
     */
    public String getDefaultCharacterEncoding() {
        return "UTF-8";
    }

    public String getDefaultContentType() {
        return "text/html";
    }

    /**
     * Called when the context has been initialized. This method may be overwritten if any code has to be forced when
     * loading the context.
     */
    protected void contextInitialized(Context context) {
    }

    /**
     * Called when the session has been restored. This method may be overwritten if any code has to be forced when
     * restoring the context. Note that the @SessionScoped variables in the given map only indicate all <i>application
     * context</i> variables, but not all <i>view controller</i> variables. In the sessionRestored method, you can cast
     * all last-request variables to apply.
     */
    protected void sessionRestored(Map<String, Object> sessionScope) {
    }

    /**
     * Returns the servlet initialization parameter value defined with key.
     * 
     * @return If the parameter key is not defined, the default value is returned.
     */
    public String getParameter(String key, String defaultValue) {
        String value = null;
        try {
            value = Context.getContext().getServletConfig().getInitParameter(key);
        } catch (Throwable e) {
            ;
        }
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Initializes the inputs for a specific request. This method must be called for each request. This default
     * implementation returns the parameters of the HTTP request. If the request originates from a file upload, the file
     * upload adapter defined in the deployment descriptor is used to parse the request for an input parameter
     * collection.
     * 
     * @return the HTTP or file upload parameters.
     */
    public Map<String, Object[]> initInputParameter() {
        HttpServletRequest request = Context.getContext().getHttpServletRequest();

        FileUpload fileUpload = AdapterFinder.find(FileUpload.class, getParameter(FILE_UPLOAD_ADAPTER, null));
        if (fileUpload != null && (fileUpload.isFileUploadSupported(request))) {
            return fileUpload.parseUploadRequest(request);
        }

        Map<String, Object[]> parameters = new HashMap<String, Object[]>();
        for (String key : request.getParameterMap().keySet()) {
            parameters.put(key, request.getParameterMap().get(key));
        }
        return parameters;
    }

    public void lifeCycleStartsForViewController(ViewController viewController) {
    }

    /**
     * Handles an Exception during the execution of a view controller. By default, the exception is rethrown as
     * RuntimeException.
     */
    public void handleExecutingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the rendering of a view controller to an HTTP response. By default, the exception is
     * rethrown as RuntimeException.
     */
    public void handleRenderingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the serialization of a view controller to text. By default, the exception is rethrown
     * as RuntimeException.
     */
    public void handleTemplatingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the input processing of a view controller. By default, the exception is rethrown as
     * RuntimeException.
     */
    public void handleInputProcessingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the initialization of a view controller. By default, the exception is rethrown as
     * RuntimeException.
     */
    public void handleInitException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the validation of a view controller. By default, the exception is rethrown as
     * RuntimeException.
     */
    public void handleValidatingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }

    /**
     * Handles an Exception during the preparation of a view controller. By default, the exception is rethrown as
     * RuntimeException.
     */
    public void handlePreparingException(Exception e, ViewController source) {
        throw new RuntimeException(e);
    }
}
