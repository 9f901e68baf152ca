<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>编辑用户</title></head>
<body>
<h1>编辑用户</h1>
<form method="post" action="${pageContext.request.contextPath}/user/info/update">
	<input type="hidden" name="id" value="${user.id}"/>
	姓名 <input name="userName" value="${user.userName}"/>
	年龄 <input name="userAge" value="${user.userAge}"/>
	生日 <input type="date" name="birthday" value="${user.birthday}"/>
	部门 <select name="deptId"><c:forEach var="dept" items="${depts}">
		<option value="${dept.deptId}" ${dept.deptId == user.dept.deptId ? 'selected' : ''}>${dept.deptName}</option>
	</c:forEach></select>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
