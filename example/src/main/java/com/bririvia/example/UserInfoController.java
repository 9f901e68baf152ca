package com.bririvia.example;

import com.bririvia.tools.validation.Validation;
import com.bririvia.tools.web.Controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

/**
 * 
 * 用户控制器，按类名路由到user/info
 *
 */
@WebServlet("/user/info/*")
public class UserInfoController extends Controller {
	private static final long serialVersionUID = 1L;
	private UserInfoService userInfoService = new UserInfoService();
	private DeptDao deptDao = new DeptDao();

	/** 用户列表，每页5条 */
	protected void index() throws ServletException, IOException {
		// The page parameter defaults to 1 and each page holds five rows.
		request.setAttribute("users", userInfoService.findPage(getParameter("page", 1), 5));
		request.setAttribute("depts", deptDao.findAll());
		forward("index");
	}

	protected void add() throws ServletException, IOException {
		UserInfo user = getValidUser();
		if (user != null) {
			userInfoService.add(user);
			redirect("index");
		}
	}

	protected void edit() throws ServletException, IOException {
		// id is the trailing path segment, so /user/info/edit/5 gives "5". Integer.valueOf throws
		// if that segment is absent or not numeric.
		request.setAttribute("user", userInfoService.find(Integer.valueOf(id)));
		request.setAttribute("depts", deptDao.findAll());
		forward("edit");
	}

	protected void update() throws ServletException, IOException {
		UserInfo user = getValidUser();
		if (user != null) {
			userInfoService.update(user);
			redirect("index");
		}
	}

	protected void delete() throws ServletException, IOException {
		userInfoService.delete(Integer.valueOf(id));
		redirect("index");
	}

	/**
	 * 从请求参数取得用户并验证，验证不通过时在列表页显示错误信息
	 * @return 验证通过的用户，不通过时为null
	 */
	private UserInfo getValidUser() throws ServletException, IOException {
		UserInfo user = (UserInfo) getModel(UserInfo.class);
		// deptId defaults to 0 when absent, and find returns null when no row has that id.
		user.setDept(deptDao.find(getParameter("deptId", 0)));
		Validation validation = new Validation();
		if (validation.isValid(user)) {
			return user;
		}
		request.setAttribute("errors", validation.getErrors());
		// Re-renders the list with errors instead of redirecting. The caller then gets null and
		// skips saving and redirecting, so only one response is produced.
		index();
		return null;
	}
}
