/*
 * Declares the event operations the service layer offers: lookup, listing, batch creation with
 * duplicate reporting, update and deletion. All but the multiple delete take a loginId, either
 * directly or on each event.
 */
package com.coder.event_management.service;

import com.coder.event_management.model.EventManagement;
import com.coder.event_management.model.SaveToEventManagementResponse;

import java.util.List;

public interface EventManagementService {

	EventManagement getSingleEvent(String eventId, String loginId);

	List<EventManagement> getAllEventsByLoginId(String loginId);

	SaveToEventManagementResponse saveAllEvents(List<EventManagement> events);

	EventManagement update(String eventId, EventManagement event, String loginId);

	boolean delete(String eventId, String loginId);

	boolean multipleDelete(List<String> eventIds);

}
