/*
 * Plain JUnit with no Android: setLinkData keeps the very list passed in, getLinkData returns it,
 * getAllLinkData is another list, and a new AllLinkData has an empty app name.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

public class ExitItemTest {

	@Test
	public void linkListsAreSharedProcessWideWithoutCopies() {
		ArrayList<ExitItem.AllLinkData> links = new ArrayList<ExitItem.AllLinkData>();
		ExitItem.AllLinkData.setLinkData(links);
		ExitItem.AllLinkData item = new ExitItem.AllLinkData();
		assertEquals("", item.getAppName());
		ExitItem.AllLinkData.getLinkData().add(item);
		assertSame(item, links.get(0));
		assertNotSame(links, ExitItem.AllLinkData.getAllLinkData());
	}
}
