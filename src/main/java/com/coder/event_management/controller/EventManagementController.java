/*
 * Exposes REST endpoints under /event_management_service that pass each request to
 * EventManagementService and wrap its result in a ResponseEntity. The single-record, update and
 * delete routes take an event id as three path segments and join them with "/" before calling the
 * service, so ids containing slashes can be addressed without a path variable that spans segments.
 * Each of those three routes also passes the caller's loginId to the service and turns a
 * NoSuchElementException into a 404 whose body is the exception message.
 */
package com.coder.event_management.controller;

import com.coder.event_management.model.EventManagement;
import com.coder.event_management.model.SaveToEventManagementResponse;
import com.coder.event_management.service.EventManagementService;

import java.util.List;
import java.util.NoSuchElementException;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/event_management_service")
@AllArgsConstructor
public class EventManagementController 
{
    /**
     * The final field is filled through the Lombok-generated all-args constructor.
     */
    @Autowired
    private final EventManagementService eventService;

    @GetMapping("/single/{prefix}/{year}/{code}/{loginId}")
    public ResponseEntity<?> getSingleRecord(
            @PathVariable String prefix, 
            @PathVariable String year,
            @PathVariable String code, 
            @PathVariable String loginId) 
    {
        try {
            // For example, prefix "EVT", year "24" and code "7" give the id "EVT/24/7".
            String eventId = prefix + "/" + year + "/" + code;
            EventManagement event = eventService.getSingleEvent(eventId, loginId);
            return ResponseEntity.ok(event);
        } catch (NoSuchElementException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(e.getMessage());
        } catch (Exception e) {
            // Only this route catches every other exception, answering 500 with the message. In
            // update and delete, any other exception leaves the method uncaught.
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(e.getMessage());
        }
    }

    @GetMapping("/getAllEventManagementByLoginId/{loginId}")
    public ResponseEntity<?> getAll(@PathVariable String loginId) 
    {
        // The list comes back as the body with status 200, whatever its size.
        List<EventManagement> result = eventService.getAllEventsByLoginId(loginId);
        return ResponseEntity.ok(result);
    }

    @PostMapping("/saveAll")
    public ResponseEntity<?> saveAll(@RequestBody List<EventManagement> events) 
    {
        SaveToEventManagementResponse result = eventService.saveAllEvents(events);
        // Answers 201 Created with the service's summary object rather than the saved events
        // themselves.
        return ResponseEntity.status(HttpStatus.CREATED).body(result);
    }

    @PutMapping("/update/{prefix}/{year}/{code}/{loginId}")
    public ResponseEntity<?> update(
            @PathVariable String prefix,
            @PathVariable String year,
            @PathVariable String code,
            @PathVariable String loginId,
            @RequestBody EventManagement event) {

        try {
            String eventId = prefix + "/" + year + "/" + code;
            // The service receives the rebuilt id, the request body and the loginId.
            EventManagement updated = eventService.update(eventId, event, loginId);
            return ResponseEntity.ok(updated);
        } catch (NoSuchElementException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(e.getMessage());
        }
    }

    @DeleteMapping("/delete/{prefix}/{year}/{code}/{loginId}")
    public ResponseEntity<?> delete(
            @PathVariable String prefix, 
            @PathVariable String year,
            @PathVariable String code, 
            @PathVariable String loginId) 
    {
        try {
            String eventId = prefix + "/" + year + "/" + code;
            boolean result = eventService.delete(eventId, loginId);
            // The boolean from the service is sent with status 200 even when it is false.
            return ResponseEntity.ok(result);
        } catch (NoSuchElementException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(e.getMessage());
        }
    }

    /**
     * Here the ids arrive whole in the JSON body and are passed unchanged, with no segment joining
     * and no loginId.
     */
    @PostMapping("/delete-multiple")
    public ResponseEntity<?> deleteMultiple(@RequestBody List<String> eventIds) 
    {
        boolean result = eventService.multipleDelete(eventIds);
        return ResponseEntity.ok(result);
    }

}
