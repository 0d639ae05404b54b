// Stand-in of the host API: a group, with its members and the subjects holding READ on it, in memory.
package edu.solmerix.middleware.grouper;

import edu.solmerix.middleware.grouper.changeLog.ChangeLogEntry;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogLabels;
import edu.solmerix.middleware.grouper.changeLog.ChangeLogTypeBuiltin;
import edu.solmerix.middleware.grouper.hooks.MembershipHooks;
import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksMembershipChangeBean;
import edu.solmerix.middleware.grouper.privs.AccessPrivilege;
import edu.solmerix.middleware.grouper.util.GrouperUtil;
import edu.solmerix.middleware.subject.Subject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Group {

	/** the membership hooks named in grouper.properties, created once */
	private static final List<MembershipHooks> HOOKS = GrouperUtil.newInstances("hooks.membership.class");

	private final String uuid = UUID.randomUUID().toString().replace("-", "");

	private final String name;

	private final Set<String> memberIds = new LinkedHashSet<String>();

	private final Set<String> readSubjectIds = new LinkedHashSet<String>();

	Group(String name) {
		this.name = name;
	}

	public String getId() {
		return uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public Set<String> getMemberIds() {
		return Collections.unmodifiableSet(memberIds);
	}

	public Set<String> getReadSubjectIds() {
		return Collections.unmodifiableSet(readSubjectIds);
	}

	/** grants the privilege; a grant already there throws only when the flag is true */
	public void grantPriv(Subject subject, AccessPrivilege privilege, boolean exceptionIfAlreadyMember) {
		if (!readSubjectIds.add(subject.getId()) && exceptionIfAlreadyMember) {
			throw new IllegalStateException(subject.getId() + " already has " + privilege + " on " + name);
		}
	}

	public void addMember(Subject subject) {
		if (!memberIds.add(subject.getId())) {
			throw new IllegalStateException(subject.getId() + " is already a member of " + name);
		}
		ChangeLogEntry.record(ChangeLogTypeBuiltin.MEMBERSHIP_ADD, ChangeLogLabels.MEMBERSHIP_ADD.groupName, name,
				ChangeLogLabels.MEMBERSHIP_ADD.subjectId, subject.getId());
		for (MembershipHooks hooks : HOOKS) {
			hooks.membershipPostCommitAddMember(new HooksContext(), new HooksMembershipChangeBean(this, new Member(subject)));
		}
	}

	public void deleteMember(Subject subject) {
		if (!memberIds.remove(subject.getId())) {
			throw new IllegalStateException(subject.getId() + " is not a member of " + name);
		}
		ChangeLogEntry.record(ChangeLogTypeBuiltin.MEMBERSHIP_DELETE, ChangeLogLabels.MEMBERSHIP_DELETE.groupName, name,
				ChangeLogLabels.MEMBERSHIP_DELETE.subjectId, subject.getId());
		for (MembershipHooks hooks : HOOKS) {
			hooks.membershipPostCommitRemoveMember(new HooksContext(), new HooksMembershipChangeBean(this, new Member(subject)));
		}
	}

	public void delete() {
		GroupFinder.GROUPS.remove(name);
		ChangeLogEntry.record(ChangeLogTypeBuiltin.GROUP_DELETE, ChangeLogLabels.GROUP_DELETE.name, name);
	}
}
