/*
 * Base servlet that routes each request to a no-argument method of the concrete subclass, chosen
 * from the URI or else the action parameter, defaulting to index. doPost stores the request and
 * response in fields, parses the URI into webRoot, controller, action and id, then invokes the
 * action reflectively. Action methods then use the protected helpers, which read those fields: the
 * getParameter overloads convert parameters with defaults, getModel fills a new object from
 * parameters, and redirect and forward build URLs from the controller path. The per-request state
 * in fields is why doPost is synchronized.
 */
package com.bririvia.tools.web;

import com.bririvia.tools.util.DateUtil;
import com.bririvia.tools.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * 控制器层基类，所有控制器都必须继承自该类
 *
 */
public abstract class Controller extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final String PLACEHOLDER = "/placeholder";	// 占位符，无法通过ContextPath和ServletPath将默认项目获取到，默认项目也即URL中web项目名为"/"，例如：127.0.0.1或127.0.0.1/placeholder均代表了该默认项目
	protected static final String viewRoot = "/WEB-INF/views";  // 视图（JSP页面）根目录
	
	protected String webRoot;									// Web项目名称
	protected String controller;								// 控制器名称（包括路径）
	protected String action;									// 调用的方法名称
	protected String id;										// 路径中作为参数传进的id
	/**
	 * Empty unless the request URI text holds a question mark; forward appends it to the view
	 * path.
	 */
	protected String params;									// GET请求参数子串

	protected HttpServletRequest request;
	protected HttpServletResponse response;

	/**
	 * GET请求将按POST方式处理
	 */
	protected final void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Both GET and POST go through the synchronized doPost; doGet is final so subclasses can't
		// split them.
		this.doPost(req, resp);
	}

	/**
	 * 保护所有的控制器，过滤器不能访问到该控制器。所有路径将被该控制器处理，因此需要解析URL，获取控制器、方法名以及参数<br/>
	 * request、action等存放在实例字段中，所以同一控制器的请求逐个处理
	 */
	protected final synchronized void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		this.request = req;
		this.response = resp;
		// Set before parseUri, which may read the action parameter, because the request encoding
		// must be set before parameters are first read.
		req.setCharacterEncoding("UTF-8");
		resp.setContentType("text/html; charset=UTF-8");
		
		// 获取请求的URL、控制器名、方法名
		parseUri();
		
		// 执行调用的方法
		executeAction(action);
	}

	/**
	 * 获取请求的URL、控制器名、方法名以及「/」分隔的参数集<br/>
	 * URL：前台发出的请求地址<br/>
	 * webRoot：WEB项目根路径
	 */
	private void parseUri() {
		String contextPath = request.getContextPath();
		String uri = request.getRequestURI();
		// 提取 GET 请求参数子串
		params = "";
		if (uri.indexOf("?") >= 0) {
			uri = uri.substring(0, uri.indexOf("?"));
			params = uri.substring(uri.indexOf("?") + 1);
		}
		// 若ContextPath为空，则给URL补上占位符放在前面解析，便于统一处理
		if (StringUtil.isEmpty(contextPath)) {
			// Example: an empty context path with URI /user/list/5 becomes
			// /placeholder/user/list/5, so the root lands in token 1 either way.
			uri = new StringBuilder(PLACEHOLDER).append(uri).toString();
		}
		// The leading slash yields an empty first token: /app/user/list/5 splits to "", app, user,
		// list, 5.
		String[] uriToken = uri.split("/");
		webRoot = uriToken[1];
		controller = getController();										// 获取控制器（包括路径）
		action = "";
		id = "";
		// A controller path with a slash, such as user/admin, takes one more URI segment, so
		// action and id move from tokens 3 and 4 to 4 and 5.
		if (controller.indexOf('/') > -1) {									// 若存在路径
			if (uriToken.length >= 5) {
				action = uriToken[4];
				if (uriToken.length >= 6) {
					id = uriToken[5];
				}
			}
		} else {
			if (uriToken.length >= 4) {
				action = uriToken[3];
				if (uriToken.length >= 5) {
					id = uriToken[4];
				}
			}
		}
		// webRoot ends as the context path, empty for the root application, and redirect uses it
		// as its URL prefix.
		webRoot = contextPath;
		// 若没action参数，则查询HttpServletRequest看是否设置了，都未设置则设置为索引方法
		if (StringUtil.isEmpty(action)) {
			// Falls back to the action request parameter, then to index.
			action = getParameter("action", "index");
		}
	}
	
	/**
	 * 获取一个带有参数的Model对象（通过HttpServletRequest），该Model对象可以直接作为参数传入某个方法中
	 * @param clazz Model对象的类型
	 * @return Model对象的实例
	 */
	protected final Object getModel(Class<?> clazz) {
		Object result = null;
		try {
			// Needs an accessible no-argument constructor; instantiation and access failures are
			// rethrown as IllegalArgumentException.
			result = clazz.newInstance();
			// Only fields declared on clazz itself are filled, not inherited ones.
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				if (Modifier.isStatic(field.getModifiers())) {					// 静态字段不属于Model
					continue;
				}
				field.setAccessible(true);
				Object value = null;
				Class<?> clazzField = field.getType();
				if (clazzField == String.class) {
					// Without a usable parameter each type gets its default: empty string, the
					// current time for Date, zero for numbers; a malformed number also falls back
					// to zero, but a malformed date or decimal throws.
					value = getParameter(field.getName(), "");
				} else if (clazzField == Date.class) {
					value = getParameter(field.getName(), new Date());
				} else if (clazzField == Integer.TYPE || clazzField == Integer.class) {
					// The literals 0, 0L and 0D select the int, long and double overloads; the
					// boxed result is accepted by field.set for primitive fields as well.
					value = getParameter(field.getName(), 0);
				} else if (clazzField == Long.TYPE || clazzField == Long.class) {
					value = getParameter(field.getName(), 0L);
				} else if (clazzField == Double.TYPE || clazzField == Double.class) {
					value = getParameter(field.getName(), 0D);
				} else if (clazzField == BigDecimal.class) {
					value = getParameter(field.getName(), new BigDecimal("0"));
				}
				
				if (value != null) {											// 不支持的类型保持原值
					field.set(result, value);
				}
			}
			return result;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	// ----------------------------------------------------------------------------------
	// 常用跳转，包括重定向和跳转页面
	// ----------------------------------------------------------------------------------
	/**
	 * 重定向，可自定义任意路径，也可不使用默认控制器
	 * @param args 数组形式参数，最多包含2个参数，数组参数（方法名, 控制器名）
	 */
	protected final void redirect(String... args) throws ServletException, IOException {
		String url = "";
		if (args.length == 2) {
			// Two arguments mean (action, controller): with webRoot /shop, redirect("list",
			// "admin/user") gives /shop/admin/user/list.
			url = new StringBuilder(String.valueOf(webRoot)).append("/").append(args[1]).append("/").append(args[0]).toString();
		} else if (args.length == 1) {
			// One argument reuses the current controller: redirect("list") in controller user
			// gives /shop/user/list; with no arguments or more than two, url stays empty.
			url = new StringBuilder(String.valueOf(webRoot)).append("/").append(controller).append("/").append(args[0]).toString();
		}
		response.sendRedirect(url);
	}

	/**
	 * 跳转页面
	 * @param viewName 视图名（JSP页面名）
	 */
	protected final void forward(String viewName) throws ServletException, IOException {
		// Example: controller user and viewName edit give /WEB-INF/views/user/edit.jsp.
		String url = new StringBuilder(viewRoot).append("/").append(controller).append("/").append(viewName).append(".jsp").toString();
		if (!StringUtil.isEmpty(params)) {									// 若有参数，加上参数
			url = new StringBuilder(url).append("?").append(params).toString();
		}
		request.getRequestDispatcher(url).forward(request, response);
	}
	
	// ----------------------------------------------------------------------------------
	// 获取HttpServletRequest请求的参数，提供4种基本类型 + Date类型（含字符串格式类型）
	// ----------------------------------------------------------------------------------
	/**
	 * 获取HttpServletRequest请求中的整形参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final int getParameter(String parameterName, int defaultValue) {
		int result = defaultValue;
		try {
			String parameterValue = request.getParameter(parameterName);
			if (!StringUtil.isEmpty(parameterValue)) {
				// A malformed number is caught and logged, and defaultValue is returned; the long
				// and double overloads behave the same way.
				result = Integer.parseInt(parameterValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取HttpServletRequest请求中的长整形参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final long getParameter(String parameterName, long defaultValue) {
		long result = defaultValue;
		try {
			String parameterValue = request.getParameter(parameterName);
			if (!StringUtil.isEmpty(parameterValue)) {
				result = Long.parseLong(parameterValue);		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取HttpServletRequest请求中的双精度参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final double getParameter(String parameterName, double defaultValue) {
		double result = defaultValue;
		try {
			String parameterValue = request.getParameter(parameterName);
			if (!StringUtil.isEmpty(parameterValue)) {
				result = Double.parseDouble(parameterValue);		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取HttpServletRequest请求中的字符串参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final String getParameter(String parameterName, String defaultValue) {
		String result = defaultValue;
		String parameterValue = request.getParameter(parameterName);
		if (!StringUtil.isEmpty(parameterValue)) {
			result = parameterValue;		
		}
		return result;
	}
	
	/**
	 * 获取HttpServletRequest请求中的日期型参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final Date getParameter(String parameterName, Date defaultValue) {
		return getParameter(parameterName, defaultValue, "yyyy-MM-dd");
	}

	/**
	 * 获取HttpServletRequest请求中的日期型参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @param format 日期格式字符串
	 * @return 实际请求的参数值
	 */
	protected final Date getParameter(String parameterName, Date defaultValue, String format) {
		Date result = defaultValue;
		String parameterValue = request.getParameter(parameterName);		
		if (!StringUtil.isEmpty(parameterValue)) {
			// Parse failures are not caught here: DateUtil rethrows them as
			// IllegalArgumentException.
			result = DateUtil.string2date(parameterValue, format);
		}
		return result;		
	}
	
	/**
	 * 获取HttpServletRequest请求中的实精度参数
	 * @param parameterName 参数名
	 * @param defaultValue 默认值
	 * @return 实际请求的参数值
	 */
	protected final BigDecimal getParameter(String parameterName, BigDecimal defaultValue) {
		BigDecimal result = defaultValue;
		String parameterValue = request.getParameter(parameterName);
		if (!StringUtil.isEmpty(parameterValue)) {
			// An unparsable value throws NumberFormatException from the BigDecimal constructor.
			result = new BigDecimal(parameterValue);		
		}
		return result;
	}
	
	/**
	 * 从Controller类上分割出控制器路径名
	 * @return 控制器路径名
	 */
	private String getController() {
		// 从类名中分割出控制器路径名
		Class<?> clazz = getClass();
		String className = clazz.getSimpleName();
		List<String> token = StringUtil.split(className);
		StringJoiner stringJoiner = new StringJoiner("/");
		// Keeps every token but the last from StringUtil.split of the subclass's simple name,
		// lowercased and joined by slashes; tokens User, Admin, Controller would give user/admin.
		for (int i = 0; i < token.size() - 1; i++) {
			stringJoiner.add(token.get(i).toLowerCase());
		}
		return stringJoiner.toString();
	}
	
	/**
	 * 根据参数名执行方法
	 * @param action 待执行的方法名
	 */
	private void executeAction(String action) throws ServletException {
		Class<?> clazz = getClass();
		try {
			// Finds only no-argument methods declared on the concrete subclass itself, not
			// inherited ones.
			Method method = clazz.getDeclaredMethod(action);
			// Lets private and protected methods serve as actions.
			method.setAccessible(true);
			method.invoke(this);
		} catch (Exception e) {
			// A missing action, or an exception thrown inside one, reaches the container wrapped
			// in ServletException.
			throw new ServletException(e);
		}
	}
}
