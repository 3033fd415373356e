// Stand-in for the nx.sync module: the callback of a commit.
package nx.sync.connections;

public interface CommitCallback {
}
