/*
 * Bundles saved events with duplicate messages; Lombok generates its accessors.
 */
package com.coder.event_management.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveToEventManagementResponse {
    private List<EventManagement> savedEvents;
    private List<String> duplicateMessages;
}
