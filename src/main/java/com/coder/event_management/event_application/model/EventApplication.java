package com.coder.event_management.event_application.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data                                   // Generates getters, setters, toString, equals, and hashCode
@AllArgsConstructor                     // Generates a constructor with all properties as arguments
@NoArgsConstructor                      // Generates a no-argument constructor
@Entity                                 // Indicates that this class is a JPA entity
@Table(name = "event_applications")     // Specifies the table name in the database
public class EventApplication
{
    @Id                                 // Marks the field as the primary key
    private String eventApplicationId;  // Unique identifier for the event application
    private String eventId;             // ID of the event this application is associated with
    private String eventName;           // Name of the event
    private String applicantFullName;   // Full name of the applicant
    private String applicantEmailId;    // Email ID of the applicant
    private String applicantMobileNo;   // Mobile number of the applicant
    private String applicantState;      // State of the applicant
    private String applicantCity;       // City of the applicant
    private LocalDate registrationDate; // Registration date of the applicant
}
