-- Creates the service's database, the tests' database and the user both are reached with.
CREATE DATABASE IF NOT EXISTS event_management;
CREATE DATABASE IF NOT EXISTS event_management_test;
CREATE USER IF NOT EXISTS 'event_management'@'localhost' IDENTIFIED BY 'event_management';
GRANT ALL PRIVILEGES ON event_management.* TO 'event_management'@'localhost';
GRANT ALL PRIVILEGES ON event_management_test.* TO 'event_management'@'localhost';
FLUSH PRIVILEGES;
