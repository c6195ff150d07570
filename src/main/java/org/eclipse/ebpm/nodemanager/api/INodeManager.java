/*
 * Declares operations to join a cluster as a node, register a listener, and disconnect.
 */
package org.eclipse.ebpm.nodemanager.api;

public interface INodeManager {

	void join(String cluster, String nodeId);

	void registerListener(INodeManagerListener nodeManagerListener);

	void disconnet();
}
