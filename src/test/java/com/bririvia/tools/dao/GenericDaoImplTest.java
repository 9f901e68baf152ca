/*
 * Integration tests that run GenericDaoImpl and GenericServiceImpl against a live database through
 * DbUtil, using two nested entities in which each Member references a Team. Both tables are
 * rebuilt once per class. Before each test all members are deleted and a new team named red is
 * inserted, so every test starts with no members and a team whose generated id it can reference.
 * The tests check generated keys, loading of the referenced team, filtered and ordered queries,
 * counts, paging and batch deletes.
 */
package com.bririvia.tools.dao;

import static org.junit.Assert.*;

import com.bririvia.tools.dao.impl.GenericDaoImpl;
import com.bririvia.tools.dao.internal.annotation.Column;
import com.bririvia.tools.dao.internal.annotation.Entity;
import com.bririvia.tools.dao.internal.annotation.ForeignKey;
import com.bririvia.tools.dao.internal.annotation.Key;
import com.bririvia.tools.service.PagedList;
import com.bririvia.tools.service.impl.GenericServiceImpl;
import com.bririvia.tools.util.DateUtil;
import com.bririvia.tools.util.DbUtil;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 在MariaDB上测试GenericDaoImpl与GenericServiceImpl
 */
public class GenericDaoImplTest {
	@Entity("test_team")
	public static class Team {
		private static final long serialVersionUID = 1L;
		/**
		 * The key column team_id matches the create statement, and its auto_increment value is
		 * written back into teamId on add.
		 */
		@Key("team_id")
		private Integer teamId;
		@Column("team_name")
		private String teamName;
	}

	@Entity("test_member")
	public static class Member {
		@Key
		private Integer id;
		@Column
		private String name;
		@Column
		private Date joined;
		/**
		 * The team column stores the Team's id. On find, the whole Team is expected to be loaded,
		 * name included.
		 */
		@ForeignKey("team")
		private Team team;
	}

	static class TeamDao extends GenericDaoImpl<Team, Integer> {}

	static class MemberDao extends GenericDaoImpl<Member, Integer> {}

	static class MemberService extends GenericServiceImpl<Member, Integer> {
		MemberService() {
			super(new MemberDao());
		}
	}

	private TeamDao teamDao = new TeamDao();
	private MemberDao memberDao = new MemberDao();
	private Team team;

	@BeforeClass
	public static void createTables() {
		DbUtil.executeCommand("drop table if exists test_member");
		DbUtil.executeCommand("drop table if exists test_team");
		DbUtil.executeCommand("create table test_team(team_id int auto_increment primary key, team_name varchar(20) not null)");
		// The not null constraint on name is what makes failedAddThrows fail on insert.
		DbUtil.executeCommand("create table test_member(id int auto_increment primary key, name varchar(20) not null, joined datetime, team int)");
	}

	@Before
	public void clean() {
		// Only members are removed, so teams accumulate across tests and each test uses the one
		// added just now.
		DbUtil.executeCommand("delete from test_member");
		team = new Team();
		team.teamName = "red";
		teamDao.add(team);
	}

	private Member addMember(String name) {
		Member member = new Member();
		member.name = name;
		// A whole-second value, which the datetime column keeps unchanged, so the formatted string
		// compares exactly after find.
		member.joined = DateUtil.string2date("2020-03-04 05:06:07", "yyyy-MM-dd HH:mm:ss");
		member.team = team;
		memberDao.add(member);
		return member;
	}

	@Test
	public void addThenFindLoadsReference() {
		Member member = addMember("ann");
		assertNotNull(member.id);

		Member found = memberDao.find(member.id);
		assertEquals("ann", found.name);
		assertEquals("2020-03-04 05:06:07", DateUtil.date2string(found.joined));
		assertEquals(team.teamId, found.team.teamId);
		assertEquals("red", found.team.teamName);

		// The where-clause overload returns the single matching row with its team loaded, or null
		// when nothing matches.
		found = memberDao.find("where name = ?", "ann");
		assertEquals(member.id, found.id);
		assertEquals("red", found.team.teamName);
		assertNull(memberDao.find("where name = ?", "nobody"));
	}

	@Test(expected = RuntimeException.class)
	public void failedAddThrows() {
		// The insert breaks the not null column, and the DAO is expected to surface that as a
		// RuntimeException.
		addMember(null);
	}

	@Test
	public void updateAndDelete() {
		Member member = addMember("ann");
		member.name = "bob";
		memberDao.update(member);
		assertEquals("bob", memberDao.find(member.id).name);

		memberDao.delete(member.id);
		assertNull(memberDao.find(member.id));
	}

	@Test
	public void findAllCountAndPage() {
		addMember("ann");
		addMember("bob");
		addMember("cid");

		// The arguments are the where clause, the order clause, then the parameters. Excluding bob
		// leaves ann and cid, and descending order by name puts cid first.
		List<Member> members = memberDao.findAll("where name <> ?", "order by name desc", "bob");
		assertEquals(2, members.size());
		assertEquals("cid", members.get(0).name);
		assertEquals("red", members.get(0).team.teamName);
		assertEquals(3, memberDao.findAll().size());

		assertEquals(3, memberDao.totalCount());
		// Of ann, bob and cid, only ann matches a%.
		assertEquals(1, memberDao.totalCount("where name like ?", "a%"));

		// Page 2 at size 2 over ann, bob and cid sorted by name skips two rows and leaves only
		// cid. The empty where string means no filter.
		List<Member> page = memberDao.findPage(2, 2, "", "order by name");
		assertEquals(1, page.size());
		assertEquals("cid", page.get(0).name);
	}

	@Test
	public void serviceFindPageAndBatchDelete() {
		MemberService service = new MemberService();
		Integer[] ids = { addMember("ann").id, addMember("bob").id, addMember("cid").id };

		// Three rows at two per page give ceil(3/2) = 2 pages, and page 2 holds cid.
		PagedList<Member> paged = service.findPage(2, 2, "", "order by name");
		assertEquals(2, paged.getIndex());
		assertEquals(2, paged.getTotal());
		assertEquals("cid", paged.getRows().get(0).name);

		// Deleting ann and bob in one call leaves one member, and finding a deleted id gives null.
		service.delete(new Integer[] { ids[0], ids[1] });
		assertEquals(1, service.findAll().size());
		assertNull(service.find(ids[0]));
	}
}
