<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/user/info"/>
<!DOCTYPE html>
<html>
<head><title>用户列表</title></head>
<body>
<h1>用户列表</h1>
<table border="1">
	<tr><th>姓名</th><th>年龄</th><th>生日</th><th>部门</th><th></th></tr>
	<c:forEach var="user" items="${users.rows}">
	<tr>
		<td>${user.userName}</td>
		<td>${user.userAge}</td>
		<td>${user.birthday}</td>
		<td>${user.dept.deptName}</td>
		<td><a href="${base}/edit/${user.id}">编辑</a> <a href="${base}/delete/${user.id}">删除</a></td>
	</tr>
	</c:forEach>
</table>
<p>
	<a href="${base}/index?page=${users.first}">首页</a>
	<a href="${base}/index?page=${users.prev}">上一页</a>
	${users.index} / ${users.total}
	<a href="${base}/index?page=${users.next}">下一页</a>
	<a href="${base}/index?page=${users.last}">尾页</a>
</p>
<h2>添加用户</h2>
<c:forEach var="error" items="${errors}"><p style="color: red">${error}</p></c:forEach>
<form method="post" action="${base}/add">
	姓名 <input name="userName"/>
	年龄 <input name="userAge"/>
	生日 <input type="date" name="birthday"/>
	部门 <select name="deptId"><c:forEach var="dept" items="${depts}"><option value="${dept.deptId}">${dept.deptName}</option></c:forEach></select>
	<input type="submit" value="添加"/>
</form>
</body>
</html>
