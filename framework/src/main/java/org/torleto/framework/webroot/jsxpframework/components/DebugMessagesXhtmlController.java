/*
 * Shows the debug messages collected in the shared Context on the rendered page. The constructor
 * registers a listener for the RENDERING phase. Before rendering, that listener climbs from the
 * parent controller to the outermost view template, finds a container element there and attaches
 * this component's debug element. It then fills the list with one item per message. The messages
 * are cleared only once they have been placed, so they appear a single time.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ElementTemplate;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.DebugMessagesXhtmlControllerGenerated;

/**
 * View controller for the debug messages output.
 */
public class DebugMessagesXhtmlController extends DebugMessagesXhtmlControllerGenerated {
  public DebugMessagesXhtmlController() {
    super();
    this.setNeedToSaveScopesToSession(false);

    // Registering in the constructor means every instance takes part in rendering without any
    // further setup call.
    this.getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.RENDERING, new DebugMessagesPhaseListener());
  }

  /**
   * This phase listener runs before the rendering phase. It checks if there
   * are debug messages, and if so, adds the debug messages component to the
   * view and fills the message list.
   */
  private class DebugMessagesPhaseListener implements PhaseListener {
    @Override
    public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
      // The component's id is added only when other ids are already queued for update; with an
      // empty list nothing is added.
      if (!Context.getContext().getUpdateIds().isEmpty()) {
        Context.getContext().getUpdateIds().add(getElementDebugComponent().getId());
      }

      // The loop follows getViewTemplate until a controller has none, so the messages go into the
      // outermost template's tree rather than the parent view's own.
      ViewController topController = DebugMessagesXhtmlController.this.getParent();
      while (topController.getViewTemplate() != null) {
        topController = topController.getViewTemplate();
      }

      if (!Context.getContext().getDebugMessages().isEmpty()) {
        Element rootElement = topController.getRootElement();

        // An element with id "jsxp:debug_messages" takes precedence as the container, and the body
        // element is the fallback; if neither exists, nothing is added and the messages stay in
        // the Context.
        Element debugMessagesElement = rootElement.findElementById("jsxp:debug_messages");

        if (debugMessagesElement == null) {
          debugMessagesElement = rootElement.findElementByName("body", null);
        }

        if (debugMessagesElement != null) {
          debugMessagesElement.addElement(getElementDebugComponent());

          // The sample list item is detached and turned into a template, so each message gets its
          // own copy, appended in the Context's order.
          DebugItem listItem = getElementDebugItem();
          listItem.remove();
          ElementTemplate<DebugItem> template = listItem.createTemplate();

          for (String message : Context.getContext().getDebugMessages()) {
            Element we = template.createElement(null);
            we.setValue(message);
            getElementDebugMessagesList().addElement(we);
          }

          // Reached only after the messages were placed, so messages that had no container survive
          // until a later render.
          Context.getContext().getDebugMessages().clear();
        }
      }
    }

    @Override
    public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
    }
  }
}
