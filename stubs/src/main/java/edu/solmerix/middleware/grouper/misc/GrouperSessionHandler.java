// Stand-in of the host API: code to run as a given session.
package edu.solmerix.middleware.grouper.misc;

import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.exception.GrouperSessionException;

public interface GrouperSessionHandler {

	Object callback(GrouperSession grouperSession) throws GrouperSessionException;
}
