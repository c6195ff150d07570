/*
 * Callback that receives a cluster's current node ids as a list.
 */
package org.eclipse.ebpm.nodemanager.api;

import java.util.List;

public interface INodeManagerListener {

	void onClusterChange(List<String> nodeIds);
}
