drop table if exists user_info;
drop table if exists dept;
create table dept(dept_id int auto_increment primary key, dept_name varchar(50) not null);
create table user_info(id int auto_increment primary key, user_name varchar(50) not null, user_age int, birthday date, dept_id int);
insert into dept(dept_name) values('研发部'), ('市场部');
