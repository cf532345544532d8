/*
 * Shows the error, warning and info flash messages from the shared Context on the rendered page. A
 * listener registered for the RENDERING phase finds the outermost view template and picks a
 * container inside it. It attaches the flash component there and fills one list per message kind.
 * A section whose list is null is removed instead. The flash lists are cleared at the end of every
 * pass.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import org.torleto.framework.Context;
import org.torleto.framework.Element;
import org.torleto.framework.ElementTemplate;
import org.torleto.framework.FlashMessages;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewController;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.FlashMessagesXhtmlControllerGenerated;

/**
 * View controller for the flash messages output.
 */
public class FlashMessagesXhtmlController extends FlashMessagesXhtmlControllerGenerated {
  public FlashMessagesXhtmlController() {
    super();
    this.setNeedToSaveScopesToSession(false);

    this.getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.RENDERING, new FlashMessagesPhaseListener());
  }

  /**
   * This phase listener runs before the rendering phase. It checks the flash
   * messages and if they're not empty, adds the flash messages component to
   * the view and fills the dynamic message lists.
   */
  private class FlashMessagesPhaseListener implements PhaseListener {
    @Override
    public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
      // The flash component's id is added only when other ids are already queued for update.
      if (!Context.getContext().getUpdateIds().isEmpty()) {
        Context.getContext().getUpdateIds().add(getElementFlashComponent().getId());
      }

      // Climbing through getViewTemplate places the messages in the outermost page rather than in
      // the parent view's own fragment.
      ViewController topController = FlashMessagesXhtmlController.this.getParent();
      while (topController.getViewTemplate() != null) {
        topController = topController.getViewTemplate();
      }

      org.torleto.framework.FlashMessages flashMessages = Context.getContext().getFlashMessages();
      if (!flashMessages.isEmpty()) {
        Element rootElement = topController.getRootElement();

        // An element with id "jsxp:flash_messages" takes precedence as the container, and the body
        // element is the fallback.
        Element messagesElement = rootElement.findElementById("jsxp:flash_messages");

        if (messagesElement == null) {
          messagesElement = rootElement.findElementByName("body", null);
        }

        if (messagesElement != null) {
          messagesElement.addElement(getElementFlashComponent());

          // A null list removes the whole error section, while an empty but non-null list keeps
          // the section with no items in it.
          if (flashMessages.getErrorMessages() != null) {
            ErrorItem listItem = getElementErrorItem();
            listItem.remove();
            ElementTemplate<ErrorItem> template = listItem.createTemplate();

            for (String message : flashMessages.getErrorMessages()) {
              Element we = template.createElement(null);
              we.setValue(message);
              getElementFlashErrorsList().addElement(we);
            }
          } else {
            // Removes the error section wrapper, not only its list items.
            getElementFlashErrors().remove();
          }

          // Same pattern for warnings: clone the sample item once per message, or drop the section
          // when the list is null.
          if (flashMessages.getWarningMessages() != null) {
            WarningItem listItem = getElementWarningItem();
            listItem.remove();
            ElementTemplate<WarningItem> template = listItem.createTemplate();

            for (String message : flashMessages.getWarningMessages()) {
              Element we = template.createElement(null);
              we.setValue(message);
              getElementFlashWarningsList().addElement(we);
            }
          } else {
            getElementFlashWarnings().remove();
          }

          // Same pattern for info messages, which go into the messages list.
          if (flashMessages.getInfoMessages() != null) {
            MessageItem listItem = getElementMessageItem();
            listItem.remove();
            ElementTemplate<MessageItem> template = listItem.createTemplate();

            for (String message : flashMessages.getInfoMessages()) {
              Element we = template.createElement(null);
              we.setValue(message);
              getElementFlashMessagesList().addElement(we);
            }
          } else {
            getElementFlashMessages().remove();
          }
        }
      }

      // clearLists is called on every pass, also when the lists were empty or no container was
      // found.
      flashMessages.clearLists();
    }

    @Override
    public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
    }
  }
}
