/*
 * Exercises the /eventApplication endpoints. Saving assigns a REG-numbered ID one above the
 * highest stored number and stamps today's date, and listing returns the stored rows. The stored
 * helper seeds rows straight through the repository, then each test checks both the HTTP response
 * and the table.
 */
package com.coder.event_management;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.coder.event_management.event_application.model.EventApplication;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class EventApplicationControllerTest extends ControllerTest {

	/**
	 * Saves an application with only its ID and applicant name set, bypassing the controller so
	 * the test chooses the ID.
	 */
	private void stored(String id, String applicantFullName) {
		EventApplication application = new EventApplication();
		application.setEventApplicationId(id);
		application.setApplicantFullName(applicantFullName);
		applications.save(application);
	}

	@Test
	void saveApplicationStoresIt() throws Exception {
		// The body carries no ID of its own, and on an empty table the first generated ID is
		// REG01.
		mvc.perform(post("/eventApplication/saveApplication").contentType(APPLICATION_JSON)
				.content("{\"eventId\":\"EVT/2026/001\",\"applicantFullName\":\"Ann Lee\"}"))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.eventApplicationId").value("REG01"));
		// Reading the row back confirms that the request was persisted and not only echoed in the
		// response.
		assertEquals("Ann Lee", applications.findById("REG01").orElseThrow().getApplicantFullName());
	}

	@Test
	void getAllApplicationsListsThem() throws Exception {
		stored("REG01", "Ann Lee");
		stored("REG02", "Bo Chen");
		// The second element being Bo Chen means the list is expected in REG order here.
		mvc.perform(get("/eventApplication/getAllApplications"))
				.andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$[1].applicantFullName").value("Bo Chen"));
	}

	@Test
	void idFollowsTheHighestNumberAndTheDateIsToday() throws Exception {
		stored("REG01", "Ann Lee");
		stored("REG03", "Cy Diaz");
		// With REG01 and REG03 stored, the gap at REG02 is not reused: the highest number, 3, plus
		// one gives REG04. The supplied registrationDate of 2020-01-01 is replaced by the current
		// date.
		mvc.perform(post("/eventApplication/saveApplication").contentType(APPLICATION_JSON)
				.content("{\"applicantFullName\":\"Bo Chen\",\"registrationDate\":\"2020-01-01\"}"))
				.andExpect(jsonPath("$.eventApplicationId").value("REG04"))
				.andExpect(jsonPath("$.registrationDate").value(LocalDate.now().toString()));
		// REG03 still holding Cy Diaz shows that the new save did not overwrite an existing row.
		assertEquals("Cy Diaz", applications.findById("REG03").orElseThrow().getApplicantFullName());
	}

}
