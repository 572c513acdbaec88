/*
 * Checks, under Robolectric, that CustomDebug tags its log with the caller's class and method and
 * prefixes its toasts with the caller, that MyToast shows its text unchanged, and that clearing
 * isDebug silences both.
 */
package com.zenbevia.tornador3d3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbevia.util.CustomDebug;
import com.zenbevia.util.MyToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugTest extends Host {

	@Test
	public void debugOutputNamesTheCallerAndIsSilentWhenOff() {
		ShadowLog.clear();
		CustomDebug.showLogD("hello");
		ShadowLog.LogItem log = ShadowLog.getLogs().get(0);
		assertEquals("hello", log.msg);
		assertTrue(log.tag, log.tag.matches("- \\d+: DebugTest : debugOutputNamesTheCallerAndIsSilentWhenOff"));

		CustomDebug.showToast("shown");
		assertTrue(ShadowToast.getTextOfLatestToast().matches("- \\d+: DebugTest\nshown"));
		MyToast.showToast("plain");
		assertEquals("plain", ShadowToast.getTextOfLatestToast());

		CustomDebug.isDebug = false;
		try {
			CustomDebug.showLogE("quiet");
			CustomDebug.showToast("quiet");
		} finally {
			// Restored in finally because isDebug is static and would otherwise leak into later
			// tests.
			CustomDebug.isDebug = true;
		}
		// Only the showLogD entry remains, so the quiet showLogE call logged nothing.
		assertEquals(1, ShadowLog.getLogs().size());
		assertEquals("plain", ShadowToast.getTextOfLatestToast());
	}
}
