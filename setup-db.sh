#!/bin/bash
# 安装并启动MariaDB，创建db.properties中的数据库tools与用户tools，可重复执行
set -e
if ! command -v mysqld >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mysql -e "create database if not exists tools;
	create user if not exists 'tools'@'localhost' identified by 'tools';
	grant all on tools.* to 'tools'@'localhost';"
mysql tools < "$(dirname "$0")/example/schema.sql"
