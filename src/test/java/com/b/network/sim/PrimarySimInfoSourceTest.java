package com.b.network.sim;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.qc.cmsc.cmmusic.network.AppSignUtil;
import com.qc.cmsc.cmmusic.network.ConfigStore;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(harness.MidpTestRunner.class)
public class PrimarySimInfoSourceTest {
	@Test
	public void choosesAmongTwoSims() {
		Context context = RuntimeEnvironment.getApplication();
		String other = "460013333333333";
		String chinaMobile = "460072222222222";
		// slot 1 was initialised before: its stored hash answers without the server
		ConfigStore.writeConfig(context, AppSignUtil.hashString(chinaMobile), 1);
		Hashtable result = PrimarySimInfoSource.initSims(context, other, chinaMobile);
		assertEquals("0", result.get("code"));
		assertEquals("3 0", result.get("detail"));
		result = PrimarySimInfoSource.initSims(context, other, other);
		assertEquals("-1", result.get("code"));
		assertEquals("3 3", result.get("detail"));
		assertEquals("3", PrimarySimInfoSource.initSims(context, other, "").get("code"));
		assertEquals("4", PrimarySimInfoSource.initSims(context, "", "").get("code"));
	}
}
