/*
 * Joins cluster args[0] as node args[1], prints each reported view, and disconnects once a byte
 * arrives on standard input.
 */
package org.eclipse.ebpm.nodemanager.hazelcast;

public class NodeManagerExample {

	public static void main(String[] args) throws Exception {
		HazelCastNodeManager manager = new HazelCastNodeManager();
		manager.registerListener(view -> System.out.println(view));
		manager.join(args[0], args[1]);
		System.in.read();
		manager.disconnet();
	}
}
