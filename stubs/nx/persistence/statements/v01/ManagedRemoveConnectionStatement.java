// Stand-in for the nx.persistence module: a managed removal of a connection between two nodes.
package nx.persistence.statements.v01;

import nx.core.statements.v01.RemoveStatement;

public class ManagedRemoveConnectionStatement extends ManagedStatement {

	public ManagedRemoveConnectionStatement(final RemoveStatement statement) {
		super(statement);
	}
}
