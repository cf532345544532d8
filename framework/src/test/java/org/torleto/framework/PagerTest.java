package org.torleto.framework;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The pager component imported into a view, 95 items, 5 per page.
 */
public class PagerTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/testapp.xml");

	@Test
	public void pagerLinksFollowCountPageSizeAndPage() throws Exception {
		assertPager("5", "[1 First]\n[4 Back]\n<span>[3 3][4 4]<b>[5 5]</b>[6 6][7 7]</span>\n[6 Next]\n[19 Last]");
		// out of range: the last page; not a number: the first page
		assertPager("99", "[1 First]\n[18 Back]\n<span>[15 15][16 16][17 17][18 18]<b>[19 19]</b></span>\n[19 Next]\n[19 Last]");
		assertPager("x", "[1 First]\n[1 Back]\n<span><b>[1 1]</b>[2 2][3 3][4 4][5 5]</span>\n[2 Next]\n[19 Last]");
	}

	/** Each link written as [page text]. */
	private static void assertPager(String page, String links) throws Exception {
		String body = server.get("testapp/paged.xhtml?page=" + page).body().replaceAll(" t:id=\"[^\"]*\"", "")
				.replaceAll("<a href=\"\\?page=(\\d+)\">([^<]*)</a>", "[$1 $2]");
		assertTrue(body, body.contains(links));
	}
}
