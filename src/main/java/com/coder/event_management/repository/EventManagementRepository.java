/*
 * Spring Data JPA repository for events keyed by a String eventId. Its derived queries scope
 * lookups, deletes and duplicate checks to an owning loginId, and a prefix query finds the latest
 * generated ID.
 */
package com.coder.event_management.repository;

import com.coder.event_management.model.EventManagement;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EventManagementRepository extends JpaRepository<EventManagement, String> {

	Optional<EventManagement> findByEventIdAndLoginId(String eventId, String loginId);

	/**
	 * Sorting by length first puts the numerically largest suffix on top, so EVT/X/1000 comes
	 * before EVT/X/999. Callers pass a one-row page to get just that ID.
	 */
	@Query("""
			SELECT e.eventId
			FROM EventManagement e
			WHERE e.eventId LIKE CONCAT(:prefix, '%')
			ORDER BY LENGTH(e.eventId) DESC, e.eventId DESC
			""")
	List<String> findTopEventByPrefix(@Param("prefix") String prefix, Pageable pageable);

	List<EventManagement> findAllByLoginId(String loginId);

	/**
	 * Exact matches on name, type and owner. A non-empty result means the combination is already
	 * taken.
	 */
	@Query("""
			SELECT e FROM EventManagement e
			WHERE e.eventName = :eventName
			AND e.eventType = :eventType
			AND e.loginId = :loginId
			""")
	List<EventManagement> checkDuplicateEvent(@Param("eventName") String eventName,
			@Param("eventType") String eventType, @Param("loginId") String loginId);

	public void deleteByEventIdAndLoginId(String eventId, String loginId);
	
	boolean existsByEventNameAndEventTypeAndLoginId(String eventName, String eventType, String loginId);

}
