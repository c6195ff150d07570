/*
 * Joins a Hazelcast cluster named by the given cluster name, publishes this node's id in a shared
 * member-to-id map, and reports each membership change as a list of node ids to one registered
 * listener. join must run before the other methods, and a listener should be registered before
 * members come or go.
 */
package org.eclipse.ebpm.nodemanager.hazelcast;

import com.hazelcast.config.Config;
import com.hazelcast.core.Cluster;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.Member;
import com.hazelcast.core.MembershipEvent;
import com.hazelcast.core.MembershipListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ebpm.nodemanager.api.INodeManager;
import org.eclipse.ebpm.nodemanager.api.INodeManagerListener;

public class HazelCastNodeManager implements INodeManager,
		MembershipListener {

	private HazelcastInstance hazelCastInstance=null;
	private INodeManagerListener listener=null;
	
	public void disconnet() {
		// Needs a prior join, because the instance stays null until then.
		hazelCastInstance.shutdown();
	}

	public void join(String cluster, String nodeId) {
		Config config = new Config();
		config.getGroupConfig().setName(cluster);
		hazelCastInstance = Hazelcast.newHazelcastInstance(config);
		Cluster hzCluster = hazelCastInstance.getCluster();
		
		// Shared map from cluster member to the node id it joined with
		Map<Member,String> memberIds=hazelCastInstance.getMap("member-ids");
		// Each node writes only its own entry, so other nodes' ids appear once they join.
		memberIds.put(hzCluster.getLocalMember(), nodeId);
		 
		hazelCastInstance.getCluster().addMembershipListener(this);
	}

	public void registerListener(INodeManagerListener nodeManagerListener) {
		this.listener = nodeManagerListener;
	}

	public void memberAdded(MembershipEvent event) {	
		// Now we have to notify the listener
		notifyChange();
		 
	}

	public void memberRemoved(MembershipEvent event) {
		// Now we have to notify the listener
		notifyChange();
		
	}

	protected void notifyChange() {
		Map<Member,String> memberIds=hazelCastInstance.getMap("member-ids");
		List<String> viewMembersAsString=new ArrayList<String>();
		for(Member member : hazelCastInstance.getCluster().getMembers())
		{
			// A member that has not yet stored its id gives null, which is still added, so the
			// list keeps one entry per member.
			String newViewNode=memberIds.get(member);
			viewMembersAsString.add(newViewNode);
		}
		// Sends the whole current view each time, not just the added or removed node.
		listener.onClusterChange(viewMembersAsString);
	}
}
