package com.coder.event_management.event_application.repository;

import com.coder.event_management.event_application.model.EventApplication;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface EventApplicationRepository extends JpaRepository<EventApplication,String> {
    /**
     * Derived query: counts applications whose eventId matches the given value.
     */
    long countByEventId(String eventId);

    /**
     * The highest number among the REGnn ids, or 0 when there are none.
     */
    @Query("SELECT COALESCE(MAX(CAST(SUBSTRING(a.eventApplicationId, 4) AS Integer)), 0) FROM EventApplication a")
    int findHighestApplicationNumber();
}
