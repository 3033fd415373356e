// Stand-in for the nx.core module: starts the statements that change a network.
package nx.core;

import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;

public class ForNetwork {

	public static AppendStatement append() {
		return new AppendStatement();
	}

	public static InsertStatement insert() {
		return new InsertStatement();
	}

	public static PutStatement put() {
		return new PutStatement();
	}

	public static RemoveStatement remove() {
		return new RemoveStatement();
	}

	public static ReplaceStatement replace() {
		return new ReplaceStatement();
	}
}
