package com.coder.event_management.event_application.repository;

import com.coder.event_management.event_application.model.EventApplication;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EventApplicationRepository extends JpaRepository<EventApplication,String> {
    /**
     * Derived query: counts applications whose eventId matches the given value.
     */
    long countByEventId(String eventId);
}
