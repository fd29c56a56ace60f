/*
 * Drives the event endpoints under /event_management_service end to end. Event IDs take the form
 * EVT/<current year>/<number>. saveAll continues from the highest stored number, pads it to three
 * digits and lets it grow past 999. Events already stored under the same name and login are
 * reported as duplicates and skipped, while the rest are saved. Single lookup, update and delete
 * address an event by the ID and login in the path, and an unknown ID gets 404 with a fixed
 * message. Listing by login also rewrites stored rows, marking past events COMPLETED and counting
 * their applications.
 */
package com.coder.event_management;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.coder.event_management.event_application.model.EventApplication;
import com.coder.event_management.model.EventManagement;

import java.time.LocalDate;
import java.time.Year;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.RequestBuilder;

class EventManagementControllerTest extends ControllerTest {

	private static final String BASE = "/event_management_service";
	/**
	 * Built from the clock year so that the expected IDs match what the service generates at run
	 * time.
	 */
	private final String idPrefix = "EVT/" + Year.now().getValue() + "/";

	/**
	 * Seeds an OPEN Seminar event whose ID is the year prefix plus the given number, bypassing the
	 * controller. The date may be null.
	 */
	private EventManagement stored(String number, String name, String loginId, LocalDate date) {
		EventManagement event = new EventManagement();
		event.setEventId(idPrefix + number);
		event.setEventName(name);
		event.setEventType("Seminar");
		event.setLoginId(loginId);
		event.setEventDate(date);
		event.setStatus("OPEN");
		return events.save(event);
	}

	@Test
	void saveAllNumbersANewBatchFromOne() throws Exception {
		// Both events in one batch get consecutive numbers, 001 and 002, on an empty table. The
		// response keeps saved events and duplicate messages in separate lists.
		mvc.perform(post(BASE + "/saveAll").contentType(APPLICATION_JSON).content("""
				[{"eventName":"Talk","eventType":"Seminar","loginId":"u1"},
				 {"eventName":"Hack","eventType":"Contest","loginId":"u1"}]"""))
				.andExpect(status().isCreated())
				.andExpect(jsonPath("$.savedEvents[0].eventId").value(idPrefix + "001"))
				.andExpect(jsonPath("$.savedEvents[1].eventId").value(idPrefix + "002"))
				.andExpect(jsonPath("$.savedEvents[0].eventCreatedDate").value(LocalDate.now().toString()))
				.andExpect(jsonPath("$.duplicateMessages").isEmpty());
		assertEquals(2, events.count());
	}

	@Test
	void saveAllContinuesFromTheHighestStoredNumber() throws Exception {
		// The rows are stored out of order, so the next ID must come from the highest number and
		// not the latest insert: 9 + 1 gives 010.
		stored("009", "Old", "u1", null);
		stored("002", "Older", "u1", null);
		mvc.perform(post(BASE + "/saveAll").contentType(APPLICATION_JSON)
				.content("[{\"eventName\":\"New\",\"eventType\":\"Seminar\",\"loginId\":\"u1\"}]"))
				.andExpect(jsonPath("$.savedEvents[0].eventId").value(idPrefix + "010"));
		// With 999 and 1000 stored, the next number is 1001. Numbers are therefore compared as
		// numbers, not as text where "999" would sort above "1000", and they widen past three
		// digits.
		stored("999", "Full", "u1", null);
		stored("1000", "Kept", "u1", null);
		mvc.perform(post(BASE + "/saveAll").contentType(APPLICATION_JSON)
				.content("[{\"eventName\":\"Newer\",\"eventType\":\"Seminar\",\"loginId\":\"u1\"}]"))
				.andExpect(jsonPath("$.savedEvents[0].eventId").value(idPrefix + "1001"));
		// The 1000 row keeping its name confirms that the save did not reuse that ID.
		assertEquals("Kept", events.findById(idPrefix + "1000").orElseThrow().getEventName());
	}

	@Test
	void saveAllReportsADuplicateAndSavesTheRest() throws Exception {
		// Two Talk events are stored for u1. The incoming u1 Talk is rejected, while the same name
		// under u2 is saved.
		stored("001", "Talk", "u1", null);
		stored("002", "Talk", "u1", null);
		mvc.perform(post(BASE + "/saveAll").contentType(APPLICATION_JSON).content("""
				[{"eventName":"Talk","eventType":"Seminar","loginId":"u1"},
				 {"eventName":"Talk","eventType":"Seminar","loginId":"u2"}]"""))
				.andExpect(jsonPath("$.savedEvents.length()").value(1))
				.andExpect(jsonPath("$.savedEvents[0].loginId").value("u2"))
				.andExpect(jsonPath("$.duplicateMessages[0]").value("Event already exists for Name: Talk"));
		// Two seeded rows plus one saved row give 3.
		assertEquals(3, events.count());
	}

	@Test
	void singleReturnsTheEvent() throws Exception {
		stored("001", "Talk", "u1", null);
		// The ID contains slashes, so the request path spans several segments and the controller
		// has to separate the slashed ID from the trailing login.
		mvc.perform(get(BASE + "/single/" + idPrefix + "001/u1"))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.eventName").value("Talk"));
	}

	@Test
	void getAllByLoginIdReturnsOnlyThatLoginsEvents() throws Exception {
		stored("001", "Talk", "u1", null);
		stored("002", "Hack", "u2", null);
		// u2's event is left out even though both rows share the same year prefix.
		mvc.perform(get(BASE + "/getAllEventManagementByLoginId/u1"))
				.andExpect(jsonPath("$.length()").value(1))
				.andExpect(jsonPath("$[0].eventId").value(idPrefix + "001"));
	}

	@Test
	void getAllByLoginIdMarksPastEventsAndCountsRegistrations() throws Exception {
		// Yesterday's event is expected to turn COMPLETED, while tomorrow's stays OPEN.
		stored("001", "Past", "u1", LocalDate.now().minusDays(1));
		stored("002", "Future", "u1", LocalDate.now().plusDays(1));
		// Both applications point only at 001, so its count should be 2 and 002's should be 0.
		for (String id : new String[] { "REG01", "REG02" }) {
			EventApplication application = new EventApplication();
			application.setEventApplicationId(id);
			application.setEventId(idPrefix + "001");
			applications.save(application);
		}
		// Only the status is checked on the response. Rereading the rows below shows that this GET
		// writes status and registration totals back to the table.
		mvc.perform(get(BASE + "/getAllEventManagementByLoginId/u1")).andExpect(status().isOk());
		EventManagement past = events.findById(idPrefix + "001").orElseThrow();
		EventManagement future = events.findById(idPrefix + "002").orElseThrow();
		assertEquals("COMPLETED", past.getStatus());
		assertEquals(2L, past.getTotalRegistrations());
		assertEquals("OPEN", future.getStatus());
		assertEquals(0L, future.getTotalRegistrations());
	}

	@Test
	void updateCopiesTheFieldsAndKeepsTheId() throws Exception {
		stored("001", "Talk", "u1", null);
		// The body has no eventId, yet the result keeps the ID from the path.
		mvc.perform(put(BASE + "/update/" + idPrefix + "001/u1").contentType(APPLICATION_JSON)
				.content("{\"eventName\":\"Workshop\",\"eventType\":\"Training\",\"eventVenue\":\"Hall\"}"))
				.andExpect(status().isOk())
				.andExpect(jsonPath("$.eventId").value(idPrefix + "001"));
		EventManagement updated = events.findById(idPrefix + "001").orElseThrow();
		assertEquals("Workshop", updated.getEventName());
		assertEquals("Training", updated.getEventType());
		assertEquals("Hall", updated.getEventVenue());
	}

	@Test
	void deleteRemovesTheRow() throws Exception {
		stored("001", "Talk", "u1", null);
		// A successful delete answers with the literal body true.
		mvc.perform(delete(BASE + "/delete/" + idPrefix + "001/u1")).andExpect(content().string("true"));
		assertFalse(events.existsById(idPrefix + "001"));
	}

	@Test
	void deleteMultipleRemovesTheRows() throws Exception {
		stored("001", "Talk", "u1", null);
		stored("002", "Hack", "u1", null);
		stored("003", "Fair", "u1", null);
		// IDs are sent as a JSON array in a POST rather than a DELETE. Removing two of three rows
		// leaves 1.
		mvc.perform(post(BASE + "/delete-multiple").contentType(APPLICATION_JSON)
				.content("[\"" + idPrefix + "001\",\"" + idPrefix + "002\"]"))
				.andExpect(content().string("true"));
		assertEquals(1, events.count());
	}

	@Test
	void unknownEventAnswersNotFound() throws Exception {
		// Number 404 is never seeded and the tables are cleared before each test, so none of the
		// three requests finds an event.
		String path = idPrefix + "404/u1";
		for (var request : new RequestBuilder[] {
				get(BASE + "/single/" + path),
				put(BASE + "/update/" + path).contentType(APPLICATION_JSON).content("{}"),
				delete(BASE + "/delete/" + path) }) {
			// Lookup, update and delete all give the same 404 status and plain-text message.
			mvc.perform(request)
					.andExpect(status().isNotFound())
					.andExpect(content().string("Event record does not exist!"));
		}
	}

}
