package com.qc.cmsc.cmmusic.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import harness.Harness;

@RunWith(harness.MidpTestRunner.class)
public class ConfigStoreTest {
	@Test
	public void storesOneValuePerSlot() {
		Harness.prepare();
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("-1", ConfigStore.readConfig(context, 0));
		ConfigStore.writeConfig(context, "9f1c", 0);
		assertEquals("9f1c", ConfigStore.readConfig(context, 0));
		assertEquals("-1", ConfigStore.readConfig(context, 1));
		// a new value replaces the old; of several lines the last is read
		ConfigStore.writeConfig(context, "old\n中文", 0);
		assertEquals("中文", ConfigStore.readConfig(context, 0));
		Harness.prepare(); // no stored IMSI is left for the SIM tests
	}
}
