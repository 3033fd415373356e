// Stand-in for the nx.persistence module: a modifying statement made from a core statement.
package nx.persistence.statements.v01;

import nx.persistence.ModifyingStatement;

public abstract class ManagedStatement implements ModifyingStatement {

	private final Object statement;

	public Object getStatement() {
		return statement;
	}

	protected ManagedStatement(final Object statement) {
		this.statement = statement;
	}
}
