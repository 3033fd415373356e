// Stand-in for the nx.persistence module: a statement that changes a network.
package nx.persistence;

public interface ModifyingStatement {
}
