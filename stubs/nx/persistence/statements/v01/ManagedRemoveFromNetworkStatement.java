// Stand-in for the nx.persistence module: a managed removal of a node from the network.
package nx.persistence.statements.v01;

import nx.core.statements.v01.RemoveNodeFromNetworkStatement;

public class ManagedRemoveFromNetworkStatement extends ManagedStatement {

	public ManagedRemoveFromNetworkStatement(final RemoveNodeFromNetworkStatement statement) {
		super(statement);
	}
}
