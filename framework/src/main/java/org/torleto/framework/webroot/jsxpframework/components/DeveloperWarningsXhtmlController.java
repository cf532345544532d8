/*
 * Shows the developer warnings collected in the shared Context at the end of the page body. A
 * listener registered for the RENDERING phase climbs from the parent controller to the outermost
 * view template. It attaches the warning component to that template's body element and appends one
 * list item per warning. It then clears the warnings so they are shown once.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ElementTemplate;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.DeveloperWarningsXhtmlControllerGenerated;

/**
 * View controller for the developer warnings output.
 */
public class DeveloperWarningsXhtmlController extends DeveloperWarningsXhtmlControllerGenerated {
  public DeveloperWarningsXhtmlController() {
    super();
    this.setNeedToSaveScopesToSession(false);

    this.getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.RENDERING, new DeveloperWarningsPhaseListener());
  }

  /**
   * This phase listener runs before the rendering phase. It checks if there
   * are warning messages, and if so, adds the warnings component to the
   * view and fills the warning list.
   */
  private class DeveloperWarningsPhaseListener implements PhaseListener {
    @Override
    public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
      // Climbing through getViewTemplate puts the warnings into the outermost page, not the parent
      // view's own fragment.
      ViewController topController = DeveloperWarningsXhtmlController.this.getParent();
      while (topController.getViewTemplate() != null) {
        topController = topController.getViewTemplate();
      }

      if (!Context.getContext().getDeveloperWarnings().isEmpty()) {
        Element rootElement = topController.getRootElement();
        // Only the body element is searched for, so a page without one shows no warnings and keeps
        // them in the Context.
        Element warningsElement = rootElement.findElementByName("body", null);

        if (warningsElement != null) {
          warningsElement.addElement(getElementWarningComponent());

          // The sample item is removed and used as a template, so only the cloned items, one per
          // warning, remain in the list.
          WarningItem listItem = getElementWarningItem();
          listItem.remove();
          ElementTemplate<WarningItem> template = listItem.createTemplate();

          for (String message : Context.getContext().getDeveloperWarnings()) {
            Element we = template.createElement(null);
            we.setValue(message);
            getElementWarningList().addElement(we);
          }

          // Runs only when the warnings were placed in a body element.
          Context.getContext().getDeveloperWarnings().clear();
        }
      }
    }

    @Override
    public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
    }
  }
}
