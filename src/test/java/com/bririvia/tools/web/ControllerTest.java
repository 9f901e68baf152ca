/*
 * Tests the base Controller with a mocked servlet request and response. It covers routing from the
 * request URI to action methods, binding request parameters into a model by field type, and
 * building redirect and forward targets. Two subclasses act as controllers, one showing that a
 * camel-case class name maps to a nested path. Each call builds a new controller, so no
 * per-request state carries over between cases.
 */
package com.bririvia.tools.web;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.math.BigDecimal;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class ControllerTest {
	/**
	 * Fields cover primitives, wrappers, String, Date and BigDecimal, so getModel's defaults and
	 * conversions can be checked per type.
	 */
	static class Item {
		private static final String KIND = "item";
		private boolean sold;
		private String name;
		private int count;
		private Integer stock;
		private long size;
		private double price;
		private Date day;
		private BigDecimal amount;
	}

	static class BookController extends Controller {
		private static final long serialVersionUID = 1L;
		String ran;
		Item item;

		/**
		 * These actions are package-private, and routing still reaches them.
		 */
		void index() { ran = "index"; }
		void list() { ran = "list"; }
		void edit() { ran = "edit " + id; }
		void save() { item = (Item) getModel(Item.class); }
		void back() throws Exception { redirect("x"); }
		void away() throws Exception { redirect("x", "other"); }
		void show() throws Exception { forward("v"); }
	}

	/**
	 * Same action as BookController, but its name splits into user and info, so it answers
	 * /user/info/edit/5.
	 */
	static class UserInfoController extends Controller {
		private static final long serialVersionUID = 1L;
		String ran;

		void edit() { ran = "edit " + id; }
	}

	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);

	/**
	 * The /ctx context path is stripped before routing, so /ctx/book/edit/5 runs edit with id 5.
	 */
	private BookController book(String uri) throws Exception {
		when(request.getContextPath()).thenReturn("/ctx");
		when(request.getRequestURI()).thenReturn(uri);
		BookController controller = new BookController();
		controller.doGet(request, response);
		return controller;
	}

	@Test
	public void routesToAction() throws Exception {
		assertEquals("edit 5", book("/ctx/book/edit/5").ran);

		when(request.getContextPath()).thenReturn("");
		when(request.getRequestURI()).thenReturn("/user/info/edit/5");
		UserInfoController controller = new UserInfoController();
		controller.doPost(request, response);
		assertEquals("edit 5", controller.ran);

		// A bare controller path runs index unless an action parameter names another method.
		assertEquals("index", book("/ctx/book").ran);
		when(request.getParameter("action")).thenReturn("list");
		assertEquals("list", book("/ctx/book").ran);

		try {
			// An unknown action name is reported as a ServletException.
			book("/ctx/book/nosuch");
			fail();
		} catch (ServletException e) {
		}
	}

	@Test
	public void getModelBindsParameters() throws Exception {
		Item item = book("/ctx/book/save").item;
		// With no parameters, strings become empty, numbers become zero and the date is the
		// current time, checked to within a minute.
		assertEquals("", item.name);
		assertEquals(0, item.count);
		assertEquals(Integer.valueOf(0), item.stock);
		assertEquals(0L, item.size);
		assertEquals(0D, item.price, 0);
		assertTrue(new Date().getTime() - item.day.getTime() < 60000);
		assertEquals(new BigDecimal("0"), item.amount);

		when(request.getParameter("name")).thenReturn("pen");
		when(request.getParameter("count")).thenReturn("3");
		when(request.getParameter("stock")).thenReturn("4");
		// Five billion is beyond int range, so this shows that long fields are parsed as long.
		when(request.getParameter("size")).thenReturn("5000000000");
		when(request.getParameter("price")).thenReturn("1.5");
		when(request.getParameter("day")).thenReturn("2020-03-04");
		when(request.getParameter("amount")).thenReturn("9.99");
		item = book("/ctx/book/save").item;
		assertEquals("pen", item.name);
		assertEquals(3, item.count);
		assertEquals(Integer.valueOf(4), item.stock);
		assertEquals(5000000000L, item.size);
		assertEquals(1.5, item.price, 0);
		assertEquals("2020-03-04", new java.text.SimpleDateFormat("yyyy-MM-dd").format(item.day));
		assertEquals(new BigDecimal("9.99"), item.amount);
	}

	@Test
	public void redirectAndForward() throws Exception {
		book("/ctx/book/back");
		// The one-argument redirect stays under the controller's own path, while the two-argument
		// form swaps in the given controller path.
		verify(response).sendRedirect("/ctx/book/x");
		book("/ctx/book/away");
		verify(response).sendRedirect("/ctx/other/x");

		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		// forward maps view v to a jsp under /WEB-INF/views/book, the controller's path.
		when(request.getRequestDispatcher("/WEB-INF/views/book/v.jsp")).thenReturn(dispatcher);
		book("/ctx/book/show");
		verify(dispatcher).forward(request, response);
	}
}
