// Stand-in for the nx.sync module: the callback of clearing versions.
package nx.sync.connections;

public interface ClearVersionsCallback {
}
