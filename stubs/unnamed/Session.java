// Stand-in for the session a library's remote session service hands out (RemoteSessionService).
package unnamed;

public interface Session {
}
