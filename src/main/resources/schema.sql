-- One table per @Table entity, created at start when missing (spring.sql.init.mode).
CREATE TABLE IF NOT EXISTS category (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_assembly (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  title VARCHAR(255),
  icon_url VARCHAR(1024),
  name VARCHAR(255),
  info TEXT,
  status INT,
  category_id VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_navigation_bar (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  text VARCHAR(255),
  icon_path VARCHAR(1024),
  selected_icon_path VARCHAR(1024),
  page_path VARCHAR(1024),
  category_id VARCHAR(32),
  is_system TINYINT(1),
  navigation_bar_title_text VARCHAR(255),
  info TEXT,
  sort_num VARCHAR(32),
  page_img VARCHAR(1024),
  is_show TINYINT(1),
  is_tab_bar TINYINT(1)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_page_library (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  title VARCHAR(255),
  json LONGTEXT,
  category_id VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_skip_app (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  name VARCHAR(255),
  type VARCHAR(32),
  path VARCHAR(1024),
  target_app_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_app (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  module VARCHAR(64),
  version VARCHAR(32),
  json LONGTEXT,
  ext_json LONGTEXT,
  user_id VARCHAR(64),
  download_url VARCHAR(1024),
  build_status VARCHAR(32),
  status VARCHAR(32),
  user_version VARCHAR(64),
  user_desc TEXT,
  path VARCHAR(1024),
  audit_msg TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_app_component (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  layout_app_id VARCHAR(32),
  file_id VARCHAR(64),
  json LONGTEXT,
  user_id VARCHAR(64),
  sort_number INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS layout_app_status (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  code VARCHAR(64),
  user_version VARCHAR(64),
  user_desc TEXT,
  path VARCHAR(1024),
  status VARCHAR(32),
  reason TEXT,
  screen_shot TEXT,
  succ_time DATETIME,
  fail_time DATETIME,
  delay_time DATETIME,
  open_id VARCHAR(64),
  content TEXT,
  wx_app_id VARCHAR(64),
  org_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS wx_app (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_id VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  is_deleted TINYINT(1) NOT NULL DEFAULT 0,
  wx_app_id VARCHAR(64),
  org_id VARCHAR(64),
  service_type INT,
  purpose VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;
