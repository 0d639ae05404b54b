// Stand-in of the host API: saves a group by name; parent stems are implied by the colon-separated name.
package edu.solmerix.middleware.grouper;

import edu.solmerix.middleware.grouper.changeLog.ChangeLogEntry;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogLabels;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogTypeBuiltin;
import edu.solmerix.middleware.grouper.hooks.GroupHooks;
import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksGroupBean;
import edu.solmerix.middleware.grouper.util.GrouperUtil;

import java.util.List;

public class GroupSave {

	/** the group hooks named in grouper.properties, created once */
	private static final List<GroupHooks> HOOKS = GrouperUtil.newInstances("hooks.group.class");

	private final GrouperSession grouperSession;

	private String name;

	public GroupSave(GrouperSession grouperSession) {
		this.grouperSession = grouperSession;
	}

	public GroupSave assignName(String name) {
		this.name = name;
		return this;
	}

	public GroupSave assignCreateParentStemsIfNotExist(boolean createParentStemsIfNotExist) {
		return this;
	}

	/** the group already saved under the name, or a new one, after which the group hooks are called */
	public Group save() {
		Group group = GroupFinder.findByName(grouperSession, name);
		if (group == null) {
			group = new Group(name);
			GroupFinder.GROUPS.put(name, group);
			ChangeLogEntry.record(ChangeLogTypeBuiltin.GROUP_ADD, ChangeLogLabels.GROUP_ADD.name, name);
			for (GroupHooks hooks : HOOKS) {
				hooks.groupPostCommitInsert(new HooksContext(), new HooksGroupBean(group));
			}
		}
		return group;
	}
}
