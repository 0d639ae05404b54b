/*
 * Keeps each group paired with a shadow group whose name is the group's name prefixed with
 * "Deleted:". When a member is added to a regular group, the subject gets READ on that group and
 * is removed from the shadow group. When a member is removed, the subject is added to the
 * counterpart: to the shadow group after leaving a regular group, or back to the regular group
 * after leaving a shadow group. Both hooks call their parent first, then work in a callback under
 * the root session, and any exception they raise is swallowed.
 */
package edu.cmu.grouper.hooks;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupFinder;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.Member;
import edu.solmerix.middleware.grouper.SubjectFinder;
import edu.solmerix.middleware.grouper.exception.GrouperSessionException;
import edu.solmerix.middleware.grouper.hooks.MembershipHooks;
import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksMembershipChangeBean;
import edu.solmerix.middleware.grouper.misc.GrouperSessionHandler;
import edu.solmerix.middleware.grouper.privs.AccessPrivilege;
import edu.solmerix.middleware.subject.Subject;

public class CmuMembershipHooksImpl extends MembershipHooks {
	
	@Override
	public void membershipPostCommitAddMember(HooksContext hooksContext, final HooksMembershipChangeBean postAddMemberBean) {
		super.membershipPostCommitAddMember(hooksContext, postAddMemberBean);
		
		try {
			GrouperSession.callbackGrouperSession(GrouperSession.staticGrouperSession().internal_getRootSession(), 
			new GrouperSessionHandler() {
			 
				public Object callback(GrouperSession rootSession)
			        throws GrouperSessionException 
			    {
					Group group = postAddMemberBean.getGroup();
					if (group != null) {
					  // The READ grant is made whatever the group's name, including for "Deleted:"
					  // groups; only the shadow-group cleanup below depends on the name.
					  Member member = postAddMemberBean.getMember();
					  Subject subj = null;
					  if (member != null) {
						  subj = member.getSubject();
						  // This grants the READ privilege to this group to the subject so it is visible through Grouper security
						  if (subj != null) {
							  group.grantPriv(subj, AccessPrivilege.READ, false);
						  }
	  		    }
					  // This removes the equivalent Deleted:<group> membership in case it is present
					  String name = group.getName();
					  // A group whose name starts with "Deleted" is itself a shadow group, so no
					  // "Deleted:Deleted:..." group is looked up for it.
					  if (!name.startsWith("Deleted")) {
					    String deletedGroupName = new StringBuilder("Deleted:").append(group.getName()).toString();
					    Group deletedGroup = GroupFinder.findByName(rootSession, deletedGroupName);
					    // For example, adding a subject to "app:staff" removes it from
					    // "Deleted:app:staff" if that group exists. When the member has no
					    // subject, subj stays null and the removal is skipped.
					    if (deletedGroup != null && subj != null) {
						    deletedGroup.deleteMember(subj);
					    }
					  }
					}
						return null;
		    }

		  });
		} catch (Exception e) {
			//do nothing
		}
	}

	public void membershipPostCommitRemoveMember(HooksContext hooksContext,
		final HooksMembershipChangeBean postDeleteMemberBean) {
		super.membershipPostCommitRemoveMember(hooksContext, postDeleteMemberBean);
		
		try {
			GrouperSession.callbackGrouperSession(GrouperSession.staticGrouperSession().internal_getRootSession(), 
			new GrouperSessionHandler() {
			 
				public Object callback(GrouperSession rootSession)
		        throws GrouperSessionException 
		    {
					Group group = postDeleteMemberBean.getGroup();
					if (group != null) {
					  Member member = postDeleteMemberBean.getMember();
					  if (member != null) {
						  // The subject is resolved from the member's subject id. Any exception
						  // from here to the end of the move is swallowed by the inner catch,
						  // which leaves the counterpart group unchanged.
						  String uid = member.getSubjectId();
						  try {
						    Subject subj = SubjectFinder.findById(uid, false);

							  String name = group.getName();
							  if (name.startsWith("Deleted")) {
								  // Strips the eight-character "Deleted:" prefix:
								  // "Deleted:app:staff" gives "app:staff", and the subject is
								  // added back there.
								  String regularGroupName = group.getName().substring("Deleted:".length());
								  Group regularGroup = GroupFinder.findByName(rootSession, regularGroupName);
								  if (regularGroup != null) {
								  	regularGroup.addMember(subj);
								  }
							  } else {
					        // For example, removing a subject from "app:staff" adds it to
					        // "Deleted:app:staff", but only if that group exists.
					        String deletedGroupName = new StringBuilder("Deleted:").append(group.getName()).toString();
							    Group deletedGroup = GroupFinder.findByName(rootSession, deletedGroupName);
							    if (deletedGroup != null) {
								    deletedGroup.addMember(subj);
							    }
							  }
						  } catch (Exception e) {
							//do nothing. For now, I can only be expecting sub-exception here ... (subject is expired, etc.)
						  }
					  }
					}
						return null;
		    }

		  });
		} catch (Exception e) {
			//do nothing
		}
	}
	
}
