/*
 * Builds a pager with first, back, next and last links and a window of up to five page numbers.
 * The page parameter arrives through the InputParams bean, while count, pageSize, the link texts
 * and the query are set by the embedding code. init registers a listener on the
 * VARIABLE_SUBSTITUTION phase and computes the page bounds once. That listener recomputes the
 * bounds and rebuilds the links and the page list, so values set after init still take effect.
 * getStartElement and getLastElement give the slice of items for the current page.
 */
package org.torleto.framework.webroot.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.PhaseListener;
import org.torleto.framework.ViewControllerLifeCycle;
import org.torleto.framework.webroot.generated.jsxpframework.components.PagerXhtmlControllerGenerated;

/**
 * A configurable pagination view controller.
 */
public class PagerXhtmlController extends PagerXhtmlControllerGenerated {
  /**
   * Holds the raw page parameter as text; initPager parses it.
   */
  public class InputParams {
    private String page;

    public void setPage(String page) {
      this.page = page;
    }

    public String getPage() {
      return page;
    }
  }

  /**
   * getInputParameterBean hands out this same instance, and initPager reads its page field
   * directly.
   */
  private InputParams input = new InputParams();

  private String firstText = "First";
  private String backText = "Back";
  private String nextText = "Next";
  private String lastText = "Last";
  /**
   * The empty default is passed unchanged into the simple pager's query variable.
   */
  private String query = "";
  /**
   * With the defaults of 100 items and 10 per page, there are 10 pages.
   */
  private int count = 100;
  private int pageSize = 10;
  private int firstPage = 1;
  private int lastPage = 1;
  /**
   * Set by initPager; it stays 0 until init has run.
   */
  private int currentPage;

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getFirstText() {
    return firstText;
  }

  public void setFirstText(String firstText) {
    this.firstText = firstText;
  }

  public String getBackText() {
    return backText;
  }

  public void setBackText(String backText) {
    this.backText = backText;
  }

  public String getNextText() {
    return nextText;
  }

  public void setNextText(String nextText) {
    this.nextText = nextText;
  }

  public String getLastText() {
    return lastText;
  }

  public void setLastText(String lastText) {
    this.lastText = lastText;
  }

  @Override
  public InputParams getInputParameterBean() {
    return input;
  }

  @Override
  public void init() {
    // The links are built in this phase rather than in init, so they reflect any count, pageSize
    // or texts set between init and rendering.
    getLifeCycle().addPhaseListener(ViewControllerLifeCycle.LifeCyclePhase.VARIABLE_SUBSTITUTION, new PhaseListener() {
      @Override
      public void beforePhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
        processVariables();
      }

      @Override
      public void afterPhase(ViewControllerLifeCycle.LifeCyclePhase phase) {
      }
    });

    initPager();
  }

  private void initPager() {
    this.setNeedToSaveScopesToSession(false);
    // Resetting to 1 on each call keeps a second run from starting with a page clamped earlier.
    currentPage = 1;
    // Only plain digit strings are accepted, so signs and other text fall back to page 1; a digit
    // string beyond int range is clamped to the last page below.
    if (input.page != null && input.page.matches("\\d+")) {
      try {
        currentPage = Integer.parseInt(input.page);
      } catch (NumberFormatException e) {
        currentPage = Integer.MAX_VALUE;
      }
    }

    firstPage = 1;
    // The page count is rounded up, for example 95 items at 10 per page gives 10 pages; a count of
    // 0 gives 0, and the following clamps then leave currentPage at 1.
    lastPage = (int) Math.ceil((double) count / (double) pageSize);

    // The upper clamp runs first and the lower one second, so when lastPage is 0 the result is
    // firstPage, 1.
    if (currentPage > lastPage) {
      currentPage = lastPage;
    }

    if (currentPage < firstPage) {
      currentPage = firstPage;
    }
  }

  private void processVariables() {
    initPager();
    getElementLinkPrevious().setVariablePreviousText(backText);
    getElementLinkFirst().setVariableFirstText(firstText);
    getElementLinkNext().setVariableNextText(nextText);
    getElementLinkLast().setVariableLastText(lastText);

    // The window aims at two pages on each side of the current page. With 10 pages and page 5 it
    // shows 3..7. With page 9 it starts at 7, ends at 10, and is then shifted back to 6..10. With
    // page 1 it shows 1..5.
    int firstShownPage = Math.max(firstPage, currentPage - 2);
    int lastShownPage = Math.min(firstShownPage + 4, lastPage);
    if (firstShownPage - lastShownPage < 4) {
      firstShownPage = Math.max(firstPage, lastShownPage - 4);
    }

    getElementLinkFirst().setVariableFirst(Long.toString(firstPage));
    // Previous never goes below 1 and next never goes above lastPage, so page 1 links back to 1
    // and page 10 of 10 links forward to 10.
    getElementLinkPrevious().setVariablePrevious(Long.toString(Math.max(1, currentPage - 1)));
    getElementLinkNext().setVariableNext(Long.toString(Math.min(lastPage, currentPage + 1)));
    getElementLinkLast().setVariableLast(Long.toString(lastPage));
    getElementSimplePager().setVariableQuery(query);

    // Both templates are taken before removeElements empties the pages list.
    ElementTemplate<PagerActivePage> activePageTemplate = getElementPagerActivePage().createTemplate();

    ElementTemplate<PagerInactivePage> inactivePageTemplate = getElementPagerInactivePage().createTemplate();

    getElementPagesList().removeElements();

    // Each number in the window becomes a clone of the active template if it is the current page,
    // or of the inactive template otherwise, with the number used both as text and as the link
    // value.
    for (long i = firstShownPage; i <= lastShownPage; i++) {
      if (i == currentPage) {
        PagerActivePage page = activePageTemplate.createElement();
        page.setVariablePageText(Long.toString(i));
        page.setVariablePage(Long.toString(i));

        getElementPagesList().addElement(page);
      } else {
        PagerInactivePage page = inactivePageTemplate.createElement();
        page.setVariablePageText(Long.toString(i));
        page.setVariablePage(Long.toString(i));

        getElementPagesList().addElement(page);
      }
    }
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return (count);
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPageSize() {
    return (pageSize);
  }

  /**
   * Gives the exclusive end index, capped at count: page 10 with 10 per page and 95 items gives
   * start 90 and end 95 instead of 100.
   */
  public int getLastElement() {
    int lastElement = getStartElement() + pageSize;
    if (lastElement > count) {
      lastElement = count;
    }
    return (lastElement);
  }

  public int getStartElement() {
    // Zero-based index of the first item on the page, for example page 3 with 10 per page gives
    // 20.
    return (currentPage - 1) * pageSize;
  }
}
