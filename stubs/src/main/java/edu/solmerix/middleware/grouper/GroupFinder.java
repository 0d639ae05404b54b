// Stand-in of the host API: finds groups by name among the groups kept in memory.
package edu.solmerix.middleware.grouper;

import java.util.LinkedHashMap;
import java.util.Map;

public class GroupFinder {

	/** the saved groups by name */
	static final Map<String, Group> GROUPS = new LinkedHashMap<String, Group>();

	/** the group of that name, or null */
	public static Group findByName(GrouperSession grouperSession, String name) {
		return GROUPS.get(name);
	}
}
