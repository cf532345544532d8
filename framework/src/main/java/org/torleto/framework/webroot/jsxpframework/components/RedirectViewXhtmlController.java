/*
 * Sends the browser to another view, either with an HTTP 307 and a location header or, for a
 * client redirect, only through the URL written into the page. The constructor builds a relative
 * URI from the current view's depth and the String parameter values, and init publishes it.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.torleto.framework.Context;
import org.torleto.framework.webroot.generated.jsxpframework.components.RedirectViewXhtmlControllerGenerated;

public class RedirectViewXhtmlController extends RedirectViewXhtmlControllerGenerated {
  private String redirectUri;
  private boolean clientRedirect;

  public RedirectViewXhtmlController(String fromViewUri, String redirectUri, Map<String, Object[]> redirectParameters, boolean clientRedirect) {
    // The limit of -1 keeps trailing empty segments, and one "../" is added per slash;
    // "a/b/c.xhtml" splits into three parts and yields "../../" before the target.
    String[] parts = fromViewUri.split("/", -1);

    for (int i = 0; i < parts.length - 1; i++) {
      redirectUri = "../" + redirectUri;
    }

    if (redirectParameters != null) {
      redirectUri += "?";
      for (String key : redirectParameters.keySet()) {
        for (Object value : redirectParameters.get(key)) {
          // Values that are not String instances are skipped without any marker in the URI.
          if (value instanceof String) {
            redirectUri += key + "=";
            redirectUri += value;
            redirectUri += "&";
          }
        }
      }

      // Drops the last character, which is the trailing "&", or the "?" itself when no String
      // value was appended.
      redirectUri = redirectUri.substring(0, redirectUri.length() - 1);
    }

    this.redirectUri = redirectUri;

    this.clientRedirect = clientRedirect;
  }

  @Override
  public void init() throws Exception {
    this.setVariableRedirectUrl(this.redirectUri);
    this.setApplicationTemplateEnabled(false);

    if (!this.clientRedirect) {
      // Only a server redirect sets the location header; with a client redirect, only the page
      // variable set above carries the URL.
      Context.getContext().getHttpServletResponse().setHeader("location", this.redirectUri);
    }
  }

  @Override
  public int getStatusCode() {
    // SC_TEMPORARY_REDIRECT is 307, which asks the client to repeat the request method at the new
    // location.
    if (!this.clientRedirect) {
      // temporary redirect
      return HttpServletResponse.SC_TEMPORARY_REDIRECT;
    } else {
      return super.getStatusCode();
    }
  }
}
