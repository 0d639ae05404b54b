// Stand-in of the host API: the base of membership hooks, whose methods do nothing.
package edu.solmerix.middleware.grouper.hooks;

import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksMembershipChangeBean;

public class MembershipHooks {

	/** called after a member is added */
	public void membershipPostCommitAddMember(HooksContext hooksContext, HooksMembershipChangeBean postAddMemberBean) {
	}

	/** called after a member is deleted */
	public void membershipPostCommitRemoveMember(HooksContext hooksContext, HooksMembershipChangeBean postDeleteMemberBean) {
	}
}
