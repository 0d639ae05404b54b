// Stand-in of the host API: the group and member that a membership hook is called for.
package edu.solmerix.middleware.grouper.hooks.beans;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.Member;

public class HooksMembershipChangeBean {

	private final Group group;

	private final Member member;

	public HooksMembershipChangeBean(Group group, Member member) {
		this.group = group;
		this.member = member;
	}

	public Group getGroup() {
		return group;
	}

	public Member getMember() {
		return member;
	}
}
