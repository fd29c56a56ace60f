/*
 * Implements the event service on top of the event repository, reading registration counts from
 * the application repository. Every operation except the multiple delete is scoped to a loginId.
 * Listing refreshes each event's status and registration count and saves them back before
 * returning. Batch saving assigns sequential IDs of the form EVT/<year>/<number>, continuing from
 * the highest existing one, and reports skipped duplicates instead of failing.
 */
package com.coder.event_management.serviceImpl;

import com.coder.event_management.event_application.repository.EventApplicationRepository;
import com.coder.event_management.model.EventManagement;
import com.coder.event_management.model.SaveToEventManagementResponse;
import com.coder.event_management.repository.EventManagementRepository;
import com.coder.event_management.service.EventManagementService;

import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class EventManagementServiceImpl implements EventManagementService {

	private final EventManagementRepository eventRepository;

	/**
	 * This field is injected directly, unlike eventRepository, which is final and so gets injected
	 * through the constructor Lombok generates.
	 */
	@Autowired
	private EventApplicationRepository applicationRepository;

	@Override
	public EventManagement getSingleEvent(String eventId, String loginId) {
		Optional<EventManagement> eventOp = eventRepository.findByEventIdAndLoginId(eventId, loginId);
		// A record owned by another login is treated exactly like a missing one.
		if (eventOp.isEmpty()) {
			throw new NoSuchElementException("Event record does not exist!");
		}

		return eventOp.get();

	}

	@Override
	public List<EventManagement> getAllEventsByLoginId(String loginId) {

		List<EventManagement> events = eventRepository.findAllByLoginId(loginId);
		LocalDate today = LocalDate.now();

		for (EventManagement event : events) {
			// Update status
			if (event.getEventDate() != null && event.getEventDate().isBefore(today)) {
				event.setStatus("COMPLETED");
			}

			// Update total registrations
			long count = applicationRepository.countByEventId(event.getEventId());
			event.setTotalRegistrations(count);

			// Every listed event is saved on each call whether or not anything changed, so this
			// read also writes.
			eventRepository.save(event); // Persist changes
		}

		return events;

	}

	@Override
	public synchronized SaveToEventManagementResponse saveAllEvents(List<EventManagement> events) {
		String prefix = "EVT";
		int currentYear = Year.now().getValue();
		// Because the year is part of the prefix, the lookup only sees current-year IDs, so
		// numbering starts again at 001 each year.
		String idPrefix = prefix + "/" + currentYear + "/";

		List<EventManagement> savedEvents = new ArrayList<>();
		List<String> duplicateMessages = new ArrayList<>();

		List<String> existingIds = eventRepository.findTopEventByPrefix(idPrefix, PageRequest.of(0, 1));
		int nextNumber = 1;
		if (!existingIds.isEmpty()) {
			String latestId = existingIds.get(0); // format: EVT/<year>/<number>
			String[] parts = latestId.split("/");
			// If the ID does not split into three parts, or its last part is not an integer,
			// numbering starts at 1.
			if (parts.length == 3) {
				try {
					nextNumber = Integer.parseInt(parts[2]) + 1;
				} catch (NumberFormatException e) {
					nextNumber = 1;
				}
			}
		}
		for (EventManagement e : events) {
			List<EventManagement> exists = eventRepository.checkDuplicateEvent(e.getEventName(), e.getEventType(),
					e.getLoginId());
			// Events accepted earlier in this batch are not in the database yet, so they are
			// checked here too. Objects.equals treats two null fields as equal.
			boolean inBatch = savedEvents.stream().anyMatch(s -> Objects.equals(s.getEventName(), e.getEventName())
					&& Objects.equals(s.getEventType(), e.getEventType()) && Objects.equals(s.getLoginId(), e.getLoginId()));
			if (!exists.isEmpty() || inBatch) {
				duplicateMessages.add(
						"Event already exists for Name: " + e.getEventName());
				// A skipped entry uses no number, so the accepted IDs stay consecutive.
				continue;
			}

			// Generate next ID
			String formattedNumber = String.format("%03d", nextNumber++);
			e.setEventId(idPrefix + formattedNumber);
			e.setEventCreatedDate(LocalDate.now());

			savedEvents.add(e);
		}

		// All accepted events are written in one call. If every entry was a duplicate, the saved
		// list is empty.
		List<EventManagement> saved = eventRepository.saveAll(savedEvents);

		SaveToEventManagementResponse response = new SaveToEventManagementResponse();
		response.setSavedEvents(saved);
		response.setDuplicateMessages(duplicateMessages);
		return response;
	}

	@Override
	public EventManagement update(String eventId, EventManagement event, String loginId) {

		Optional<EventManagement> eventOp = eventRepository.findByEventIdAndLoginId(eventId, loginId);
		if (eventOp.isEmpty()) {
			throw new NoSuchElementException("Event record does not exist!");
		}

		EventManagement db = eventOp.get();

		// Only the editable fields are copied. The eventId, status, registration count and
		// creation date keep their stored values.
		db.setEventName(event.getEventName());
		db.setEventType(event.getEventType());
		db.setEventDescription(event.getEventDescription());
		db.setEventDate(event.getEventDate());
		db.setEventStartTime(event.getEventStartTime());
		db.setEventEndTime(event.getEventEndTime());
		db.setEventFee(event.getEventFee());
		db.setEventVenue(event.getEventVenue());
		db.setLoginId(loginId);
		// saveAndFlush writes the change to the database before returning the managed entity.
		return eventRepository.saveAndFlush(db);
	}

	@Override
	public boolean delete(String eventId, String loginId) {

		Optional<EventManagement> eventDb = eventRepository.findByEventIdAndLoginId(eventId, loginId);
		if (eventDb.isEmpty()) {
			throw new NoSuchElementException("Event record does not exist!");
		}

		eventRepository.delete(eventDb.get());
		return true;

	}

	@Override
	public boolean multipleDelete(List<String> eventIds) {
		// Deletes by ID only, with no loginId match, unlike delete. Returns true whenever the call
		// completes without throwing.
		this.eventRepository.deleteAllById(eventIds);
		return true;

	}

}
