/*
 * Checks the hooks that fire when groups are saved and members change. GroupSave.save,
 * Group.addMember and Group.deleteMember call the hook classes named in grouper.properties. One
 * root session and the subject alice are set up once and shared. Saved groups persist across
 * tests, so each test uses group names of its own.
 */
package edu.cmu.grouper.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.solmerix.middleware.grouper.Group;
import edu.solmerix.middleware.grouper.GroupSave;
import edu.solmerix.middleware.grouper.GrouperSession;
import edu.solmerix.middleware.grouper.SubjectFinder;
import edu.solmerix.middleware.subject.Subject;

import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class CmuHooksTest {

	private static Subject alice;

	@BeforeClass
	public static void startSession() {
		GrouperSession.startRootSession();
		alice = SubjectFinder.addSubject("alice", "Alice Smith");
	}

	private static Group save(String name) {
		return new GroupSave(GrouperSession.staticGrouperSession()).assignName(name).save();
	}

	@Test
	public void groupHookGrantsCmuGroupsReadOnThemselves() {
		Group group = save("cmu:chem");
		// A group under cmu: gets READ granted to its own uuid, while a group outside cmu: gets no
		// READ grants at all.
		assertEquals(Set.of(group.getUuid()), group.getReadSubjectIds());
		assertEquals(Set.of(), save("other:chem").getReadSubjectIds());
	}

	@Test
	public void addingGrantsReadAndLeavesTheDeletedGroup() {
		Group group = save("other:art");
		Group deleted = save("Deleted:other:art");
		deleted.addMember(alice);
		// Adding alice to the live group must take her out of its Deleted: counterpart, which is
		// asserted two lines below.
		group.addMember(alice);
		assertTrue(group.getReadSubjectIds().contains("alice"));
		assertEquals(Set.of(), deleted.getMemberIds());
	}

	@Test
	public void removingMovesToTheDeletedGroupAndBack() {
		Group group = save("other:law");
		Group deleted = save("Deleted:other:law");
		group.addMember(alice);
		group.deleteMember(alice);
		// Deleting a member moves her into the Deleted: group. Deleting her from there moves her
		// back into the live group.
		assertEquals(Set.of("alice"), deleted.getMemberIds());
		deleted.deleteMember(alice);
		assertEquals(Set.of("alice"), group.getMemberIds());
		assertEquals(Set.of(), deleted.getMemberIds());
	}
}
