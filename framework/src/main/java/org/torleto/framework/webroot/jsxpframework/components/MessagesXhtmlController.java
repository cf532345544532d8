/*
 * Renders a caller-supplied list of messages. The caller stores strings with setMessages, and a
 * listener registered for the RENDERING phase replaces the sample list item with one cloned item
 * per message, in iteration order.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.torleto.framework.Element;
import org.torleto.framework.ElementTemplate;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.MessagesXhtmlControllerGenerated;

public class MessagesXhtmlController extends MessagesXhtmlControllerGenerated {
  /**
   * Starts as an empty list, so a controller that never receives messages renders nothing extra.
   */
  private Collection<String> messages = new LinkedList<String>();

  public MessagesXhtmlController() {
    super();
    this.setNeedToSaveScopesToSession(false);

    this.getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.RENDERING, new MessagesPhaseListener());
  }

  private class MessagesPhaseListener implements PhaseListener {
    @Override
    public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase p) {
      // Returning early on a null or empty collection also leaves the sample list item in place,
      // since it is removed only further down.
      if (messages == null || messages.isEmpty()) {
        return;
      }

      // The sample item is detached and used as a template for the per-message copies.
      MessageItem listItem = getElementMessageItem();
      listItem.remove();
      ElementTemplate<MessageItem> template = listItem.createTemplate();

      for (String message : messages) {
        Element we = template.createElement(null);
        we.setValue(message);
        getElementMessagesList().addElement(we);
      }
    }

    @Override
    public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase p) {
    }
  }

  /**
   * The caller's list itself is stored, so changes to it before the rendering phase show up on the
   * page.
   */
  public void setMessages(List<String> messages) {
    this.messages = messages;
  }

  public Collection<String> getMessages() {
    return messages;
  }
}
