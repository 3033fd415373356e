// Stand-in for the nx.persistence module: a statement that changes nothing.
package nx.persistence.statements.v01;

import nx.persistence.ModifyingStatement;

public class ManagedLeaveUnchangedStatement implements ModifyingStatement {
}
