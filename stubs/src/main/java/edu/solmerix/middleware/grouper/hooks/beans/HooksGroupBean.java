// Stand-in of the host API: the group that a group hook is called for.
package edu.solmerix.middleware.grouper.hooks.beans;

import edu.solmerix.middleware.grouper.Group;

public class HooksGroupBean {

	private final Group group;

	public HooksGroupBean(Group group) {
		this.group = group;
	}

	public Group getGroup() {
		return group;
	}
}
