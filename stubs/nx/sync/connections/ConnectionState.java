// Stand-in for the nx.sync module: the state of a network connection.
package nx.sync.connections;

public enum ConnectionState {
	CONNECTED
}
