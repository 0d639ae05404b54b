// Stand-in of the host API: the session that changes run as; the stand-in has only root sessions.
package edu.solmerix.middleware.grouper;

import edu.solmerix.middleware.grouper.misc.GrouperSessionHandler;

public class GrouperSession {

	private static GrouperSession current;

	/** starts a root session and makes it the current one */
	public static GrouperSession startRootSession() {
		current = new GrouperSession();
		return current;
	}

	public static GrouperSession staticGrouperSession() {
		return current;
	}

	public GrouperSession internal_getRootSession() {
		return this;
	}

	/** runs the handler with the session as the current one, then restores the one before */
	public static Object callbackGrouperSession(GrouperSession session, GrouperSessionHandler handler) {
		GrouperSession previous = current;
		current = session;
		try {
			return handler.callback(session);
		} finally {
			current = previous;
		}
	}
}
