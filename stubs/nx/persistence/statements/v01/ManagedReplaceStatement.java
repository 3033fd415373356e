// Stand-in for the nx.persistence module: a managed replace statement.
package nx.persistence.statements.v01;

import nx.core.statements.v01.ReplaceStatement;

public class ManagedReplaceStatement extends ManagedStatement {

	public ManagedReplaceStatement(final ReplaceStatement statement) {
		super(statement);
	}
}
