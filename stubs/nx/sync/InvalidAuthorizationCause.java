// Stand-in for the nx.sync module: why a call was not authorized.
package nx.sync;

public enum InvalidAuthorizationCause {
}
