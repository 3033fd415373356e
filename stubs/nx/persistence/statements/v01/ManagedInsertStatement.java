// Stand-in for the nx.persistence module: a managed insert statement.
package nx.persistence.statements.v01;

import nx.core.statements.v01.InsertStatement;

public class ManagedInsertStatement extends ManagedStatement {

	public ManagedInsertStatement(final InsertStatement statement) {
		super(statement);
	}
}
