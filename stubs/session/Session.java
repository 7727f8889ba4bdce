// Stand-in for a page-script SDK that is not served: one request of a page session.
package session;

public class Session {
}
