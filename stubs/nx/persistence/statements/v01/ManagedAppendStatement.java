// Stand-in for the nx.persistence module: a managed append statement.
package nx.persistence.statements.v01;

import nx.core.statements.v01.AppendStatement;

public class ManagedAppendStatement extends ManagedStatement {

	public ManagedAppendStatement(final AppendStatement statement) {
		super(statement);
	}
}
