/*
 * Runs the shared SIM init-and-check button scenario on a MainActivity launched by Robolectric.
 */
package com.qc.cmsc.cmmusic;

import com.cmsc.cmmusic.sdk.SimTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(harness.MidpTestRunner.class)
public class MainActivityTest {
	@Test
	public void initAndCheckButtonsShowResults() throws Exception {
		// setup() creates, starts and resumes the activity, so its buttons exist before they are
		// pressed.
		SimTestSupport.assertInitAndCheck(Robolectric.buildActivity(MainActivity.class).setup().get());
	}
}
