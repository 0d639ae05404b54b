// Stand-in of the host API: group lookups, over the groups kept in memory.
package edu.solmerix.middleware.grouper.misc;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupFinder;
import edu.solmerix.middleware.grouper.GrouperSession;

public class GroupDAO {

	/** the group of that name; null, or it throws when exceptionIfNull, when there is none */
	public Group findByName(String name, boolean exceptionIfNull, Object queryOptions) {
		Group group = GroupFinder.findByName(GrouperSession.staticGrouperSession(), name);
		if (group == null && exceptionIfNull) {
			throw new IllegalArgumentException("No group named " + name);
		}
		return group;
	}
}
