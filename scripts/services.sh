#!/bin/sh
# Installs MariaDB and Redis from Debian's packages when missing, starts both on 127.0.0.1
# and creates the database and its user that src/main/resources/application.properties names.
set -e
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server redis-server
fi
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --save "" --daemonize yes
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mariadbd-safe --user=mysql --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
  for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS layout DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'layout'@'127.0.0.1' IDENTIFIED BY 'layout';
GRANT ALL ON layout.* TO 'layout'@'127.0.0.1';"
