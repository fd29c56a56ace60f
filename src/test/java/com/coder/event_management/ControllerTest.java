/*
 * Shared base for the endpoint tests. Subclasses send HTTP requests through the MockMvc client and
 * use the two repositories directly, to seed rows before a request and to read back what it
 * stored.
 */
package com.coder.event_management;

import com.coder.event_management.event_application.repository.EventApplicationRepository;
import com.coder.event_management.repository.EventManagementRepository;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/** The whole service over the tests' own MariaDB database, with both tables emptied before each test. */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/event_management_test")
@AutoConfigureMockMvc
abstract class ControllerTest {

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected EventManagementRepository events;

	@Autowired
	protected EventApplicationRepository applications;

	@BeforeEach
	void clearTables() {
		// Both tables start empty before every test, so ID numbering in the subclasses begins from
		// nothing. The expected IDs such as REG01 and 001 depend on that.
		applications.deleteAll();
		events.deleteAll();
	}

}
