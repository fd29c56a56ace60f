/*
 * JPA entity stored in the event_info table, one row per event; Lombok generates accessors,
 * equals, hashCode, toString and the no-argument and all-argument constructors.
 */
package com.coder.event_management.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "event_info")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventManagement {

    /**
     * The caller must set eventId before saving, since no generation strategy is declared.
     */
    @Id
    private String eventId;

    private String eventName;
    private String eventType;
    private String eventDescription;
    private LocalDate eventDate;

    private String eventStartTime;
    private String eventEndTime;

    private Double eventFee;
    private String eventVenue;

    private String eventBannerImage;

    private LocalDate eventCreatedDate;

    private Long totalRegistrations;

    private String loginId;

    private String status;

}
