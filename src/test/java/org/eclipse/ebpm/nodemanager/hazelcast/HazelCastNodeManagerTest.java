/*
 * Starts three nodes in "dev" and one in "other", disconnects b, then waits until a's listener
 * reports exactly a and c, so members of "other" must not appear.
 */
package org.eclipse.ebpm.nodemanager.hazelcast;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.eclipse.ebpm.nodemanager.api.INodeManagerListener;
import org.junit.Test;

public class HazelCastNodeManagerTest {

	/**
	 * Volatile so that the polling test thread sees views written by a's listener callback.
	 */
	private volatile List<String> lastView;

	private HazelCastNodeManager join(String cluster, String nodeId, INodeManagerListener listener) {
		HazelCastNodeManager manager = new HazelCastNodeManager();
		manager.registerListener(listener);
		manager.join(cluster, nodeId);
		return manager;
	}

	@Test
	public void reportsTheMembersOfItsOwnClusterAfterOneLeaves() throws InterruptedException {
		HazelCastNodeManager a = join("dev", "a", view -> lastView = view);
		HazelCastNodeManager b = join("dev", "b", view -> { });
		HazelCastNodeManager c = join("dev", "c", view -> { });
		HazelCastNodeManager d = join("other", "d", view -> { });
		b.disconnet();
		List<String> expected = Arrays.asList("a", "c");
		// Polls up to 300 times at 100 ms, about 30 s in all; List.equals also requires the order
		// a, c.
		for (int i = 0; i < 300 && !expected.equals(lastView); i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, lastView);
		a.disconnet();
		c.disconnet();
		d.disconnet();
	}
}
