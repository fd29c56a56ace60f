/*
 * Declares the contract for storing an event application and for listing every stored application.
 */
package com.coder.event_management.event_application.service;

import com.coder.event_management.event_application.model.EventApplication;

import java.util.List;

public interface EventApplicationService {
    EventApplication saveApplication(EventApplication eventApplication);
    List<EventApplication> getAllApplications();
}
