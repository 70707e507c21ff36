-- Stand-in for the emulator's hotel database, without the plug-in's columns.
DROP TABLE IF EXISTS emulator_texts, permissions, users, users_settings;
CREATE TABLE emulator_texts (`key` VARCHAR(64) PRIMARY KEY, `value` VARCHAR(512) NOT NULL);
CREATE TABLE permissions (id INT PRIMARY KEY, rank_name VARCHAR(32) NOT NULL);
CREATE TABLE users (id INT PRIMARY KEY, username VARCHAR(32) NOT NULL UNIQUE, `rank` INT NOT NULL);
CREATE TABLE users_settings (user_id INT PRIMARY KEY);
INSERT INTO permissions VALUES (1, 'User'), (7, 'Admin');
INSERT INTO users VALUES (1, 'admin', 7), (2, 'alice', 1), (3, 'bob', 1);
INSERT INTO users_settings VALUES (1), (3);
