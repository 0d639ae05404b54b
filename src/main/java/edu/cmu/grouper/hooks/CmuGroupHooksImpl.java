/*
 * After a group insert commits, grants READ on the new group to the subject found under the
 * group's own uuid, but only when the group name starts with "cmu" or "acs". The work runs in a
 * callback under the root session taken from the current static session, and any exception from it
 * is swallowed, so the hook never fails the insert.
 */
package edu.cmu.grouper.hooks;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.SubjectFinder;
import edu.solmerix.middleware.grouper.exception.GrouperSessionException;
import edu.solmerix.middleware.grouper.hooks.GroupHooks;
import edu.solmerix.middleware.grouper.hooks.beans.HooksContext;
import edu.solmerix.middleware.grouper.hooks.beans.HooksGroupBean;
import edu.solmerix.middleware.grouper.misc.GrouperSessionHandler;
import edu.solmerix.middleware.grouper.privs.AccessPrivilege;
import edu.solmerix.middleware.subject.Subject;

public class CmuGroupHooksImpl extends GroupHooks {
	
	@Override
	public void groupPostCommitInsert(HooksContext hooksContext, final HooksGroupBean postCommitInsertBean) {
		// The parent hook runs first, before the privilege grant.
		super.groupPostCommitInsert(hooksContext, postCommitInsertBean);
		
		try {
			GrouperSession.callbackGrouperSession(GrouperSession.staticGrouperSession().internal_getRootSession(), 
			new GrouperSessionHandler() {
			 
				public Object callback(GrouperSession rootSession)
			        throws GrouperSessionException 
			    {

					Group group = postCommitInsertBean.getGroup();
					if (group != null) {
					  String name = group.getName();
					  if (name.startsWith("cmu") || name.startsWith("acs")) {
						  // The group's uuid is used as the subject id; when no subject comes
						  // back, the null check below skips the grant and nothing else happens.
						  Subject subj = SubjectFinder.findById(group.getUuid(), false);
						  if (subj != null) {
  		  			    group.grantPriv(subj, AccessPrivilege.READ, false);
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
