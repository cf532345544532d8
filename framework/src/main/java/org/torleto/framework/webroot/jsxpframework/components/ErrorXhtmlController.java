/*
 * Renders an error page for a given HTTP status code, message and description. The constructor
 * stores the values, init writes them into the page variables, and getStatusCode reports the same
 * code for the response.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import javax.servlet.http.HttpServletResponse;

import org.torleto.framework.webroot.generated.jsxpframework.components.ErrorXhtmlControllerGenerated;

public class ErrorXhtmlController extends ErrorXhtmlControllerGenerated {
  private int httpStatusCode;
  private String errorMessage;
  private String errorDescription;

  /**
   * The view requested by its own uri, as after a redirect to Application's forbidden view, shows
   * the same 403 page.
   */
  public ErrorXhtmlController() {
    this(HttpServletResponse.SC_FORBIDDEN, "Forbidden", "You are not allowed to view the page you requested.");
  }

  public ErrorXhtmlController(int httpStatusCode, String errorMessage, String errorDescription) {
    super();
    this.setNeedToSaveScopesToSession(false);
    this.httpStatusCode = httpStatusCode;
    this.errorMessage = errorMessage;
    this.errorDescription = errorDescription;
  }

  @Override
  public int getStatusCode() {
    // Returns the code passed to the constructor, or 403 for the no-argument constructor.
    return this.httpStatusCode;
  }

  @Override
  public void init() {
    // String concatenation turns the int into its decimal text, for example 404 becomes "404".
    setVariableErrorCode("" + this.httpStatusCode);
    setVariableErrorMessage(errorMessage);
    setVariableErrorDescription(errorDescription);

    // The application template is disabled for this view.
    this.setApplicationTemplateEnabled(false);
  }
}
