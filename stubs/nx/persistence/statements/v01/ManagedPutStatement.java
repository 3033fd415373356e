// Stand-in for the nx.persistence module: a managed put statement.
package nx.persistence.statements.v01;

import nx.core.statements.v01.PutStatement;

public class ManagedPutStatement extends ManagedStatement {

	public ManagedPutStatement(final PutStatement statement) {
		super(statement);
	}
}
